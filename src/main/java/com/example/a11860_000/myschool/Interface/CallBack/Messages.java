/*
 * Two-method callback: unClick receives a RelativeLayout and onDeletes receives a TextView. Both
 * also get the same list of string-keyed maps.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface Messages {
    void unClick(RelativeLayout relativeLayout, List<Map<String, Object>> list);

    void onDeletes(TextView relativeLayout, List<Map<String, Object>> list);

}
