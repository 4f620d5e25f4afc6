/*
 * Click callback receiving an int, a String code and a TextView.
 */
package com.example.a11860_000.myschool.Interface;

import android.widget.TextView;

public interface SchoolIN {
    public void Onclick(int head, String code, TextView tv);
}
