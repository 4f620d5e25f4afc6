/*
 * Callback for a two-level department picker. A first-level pick also hands over its ErBean
 * sub-list; a second-level pick does not.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;

import java.util.List;

public interface Department {
    void OnNameOne(String beanName, int beanId, int position, TextView textView, List<SchoolDepartments.DataBean.ErBean> erBean);
    void OnNameTwo(String bean, int id, int position, TextView textView);

}
