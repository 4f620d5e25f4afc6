/*
 * Click callback like GroupInformation, but it also hands over a RelativeLayout alongside the
 * TextView and map list.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface GroupInformationTu {
    void Onclick(TextView textView, RelativeLayout relativeLayout, List<Map<String, Object>> mlist);
}
