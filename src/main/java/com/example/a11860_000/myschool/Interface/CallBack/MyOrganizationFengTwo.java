/*
 * Click callback passing a RelativeLayout and a whole list of string-keyed maps rather than a
 * position.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

public interface MyOrganizationFengTwo {
    void Onclick(RelativeLayout relativeLayout, List<Map<String, Object>> mapList);
}
