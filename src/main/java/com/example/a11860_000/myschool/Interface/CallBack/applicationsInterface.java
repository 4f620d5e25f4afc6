/*
 * Click callback passing a RelativeLayout and a list of string-keyed maps, with the same
 * parameters as MyOrganizationFengTwo.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

public interface applicationsInterface {
        void Onclick(RelativeLayout relativeLayout,  List<Map<String, Object>> list);
}
