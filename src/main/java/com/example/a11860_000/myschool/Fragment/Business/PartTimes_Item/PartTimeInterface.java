/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

public interface PartTimeInterface {

}
