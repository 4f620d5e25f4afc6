/*
 * Click callback reporting a RelativeLayout and an int position.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;

public interface MyOrganizationFeng {
    void Onclick(RelativeLayout relativeLayout, int position);
}
