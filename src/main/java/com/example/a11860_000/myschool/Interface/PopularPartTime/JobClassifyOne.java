/*
 * Callback fired when a first-level item is checked, passing its TextView and the matching
 * HotTypeArea data entry.
 */
package com.example.a11860_000.myschool.Interface.PopularPartTime;

import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.PopularPartTime.HotTypeArea;

public interface JobClassifyOne {
    // 方法名随便命名
    // 参数(ChkJobList)--一级列表中的文字
    public void OnItemCheckChangeListener(TextView tv, HotTypeArea.DataBean chkJobList);
}
