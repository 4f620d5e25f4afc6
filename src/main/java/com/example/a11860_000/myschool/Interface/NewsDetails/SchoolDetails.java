/*
 * Callback for a list row click, passing the row layout, the TextView to recolor and the list rows
 * as maps.
 */
package com.example.a11860_000.myschool.Interface.NewsDetails;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface SchoolDetails {
    //实现每个列表点击事件的接口
    //参数 （is，tv，List）
    //is--list布局 tv--需改变点击颜色的TextView
    public void OnDetailsClick(RelativeLayout is, TextView tv, List<Map<String, Object>> listbr);
}
