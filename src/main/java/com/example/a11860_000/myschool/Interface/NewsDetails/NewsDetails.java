package com.example.a11860_000.myschool.Interface.NewsDetails;

import android.widget.RelativeLayout;

/**
 * Click callback for one list row; receives its index, a colour and the row layout.
 */
public interface NewsDetails {
    //实现每个列表点击事件的接口
    //参数（int index，int color，RelativeLayout is）
    //is--list布局
    public void OnDetailsClick(int index, int color, RelativeLayout is);
}
