/*
 * Callback for a radio-button click, passing a LinearLayout, an ImageView and the list rows as
 * maps.
 */
package com.example.a11860_000.myschool.Interface.StudentUnions;

import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

public interface InStudent {
    void OnRadioButtonClick(LinearLayout r2, ImageView mline2, List<Map<String, Object>> list);
}
