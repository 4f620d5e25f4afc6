/*
 * Callback for a section choice plus three nested department levels. OnNameOne passes a code and
 * the ErBean children, OnNameTwo passes the SanBean children, and OnNameThree passes no children,
 * following the nesting of SchoolDepartments.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;

import java.util.List;

public interface ThreeLevel {

    void OnSection(int section, String beanName, TextView textView);

    void OnNameOne(String beanName, String code, int id, int positions, TextView textView, List<SchoolDepartments.DataBean.ErBean> erBean);

    void OnNameTwo(String beanName, int id, int positions, TextView textView, List<SchoolDepartments.DataBean.ErBean.SanBean> erBean);

    void OnNameThree(String beanName, int id, int positions, TextView textView);
}
