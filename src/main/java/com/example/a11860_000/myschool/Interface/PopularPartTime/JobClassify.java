/*
 * Callback fired when a second-level job-type item is checked, with its TextView and its HotType
 * entry.
 */
package com.example.a11860_000.myschool.Interface.PopularPartTime;

import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.PopularPartTime.HotType;

public interface JobClassify {
    // 方法名随便命名
    // 参数(ChkJobList)--二级列表中的文字
    public void OnItemCheckChangeListener(TextView tv, HotType.DataBean.ErBean ChkJobList);
}
