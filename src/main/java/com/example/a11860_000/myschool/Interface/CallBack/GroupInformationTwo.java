/*
 * Click callback passing a TextView, a RoundImageView from the RegisterLogin package and a list of
 * string-keyed maps.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.TextView;

import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.List;
import java.util.Map;

public interface GroupInformationTwo {
    void Onclick(TextView textView, RoundImageView image, List<Map<String, Object>> mlist);
}
