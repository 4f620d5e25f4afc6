/*
 * Check-change callback that hands over a RelativeLayout, a LinearLayout and a list of maps.
 */
package com.example.a11860_000.myschool.Interface;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

public interface WithMutual {
    public  void OnItemCheckChangeListener(RelativeLayout Et, LinearLayout Li, List<Map<String,Object>> mapList);
}
