/*
 * Single-method callback with the same parameters as HomeTLayoutTwo and OnTLayoutFour: TextView,
 * RelativeLayout and a list of maps.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface OnTLayoutThree {
    void OnTabLayoutThree(TextView textView, RelativeLayout relativeLayout, List<Map<String, Object>> list);

}
