/*
 * Flat holder of a status code, an info string and two string fields, phone and phonecode, with no
 * nested data; the accessors store and return values unchanged.
 */
package com.example.a11860_000.myschool.Feng;

public class ProductChild {

    private int code;
    private String info;
    private String phone;
    /**
     * Kept as text, so any leading zeros are preserved.
     */
    private String phonecode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }
}
