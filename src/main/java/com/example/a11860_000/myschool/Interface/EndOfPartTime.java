/*
 * Single-method callback that hands the implementer a TextView and a list of maps.
 */
package com.example.a11860_000.myschool.Interface;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface EndOfPartTime {
    public void OnItemCheckChangeListener(TextView tvme,List<Map<String,Object>> mapList);
}
