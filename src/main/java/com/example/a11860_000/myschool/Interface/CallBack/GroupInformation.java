/*
 * Single click callback passing a TextView and a list of string-keyed maps.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface GroupInformation {

    void Onclick(TextView textView, List<Map<String, Object>> mlist);
}
