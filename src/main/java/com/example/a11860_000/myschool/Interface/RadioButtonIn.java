/*
 * Click callback passing a LinearLayout and a list of string-keyed maps to the implementer.
 */
package com.example.a11860_000.myschool.Interface;

import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

public interface RadioButtonIn {
    public void OnRadioButtonClick(LinearLayout Li, List<Map<String,Object>>mapList);
}
