/*
 * Fills the major-picking popup of the profile screen. getView builds a fresh three_item row
 * showing each major's name, then gives that TextView to the LogionMejorsIn callback with a
 * one-entry map of name, id and row position. setTakeTheValueThree must store the Perfecting host
 * before rows are built, since every row calls it.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Interface.LogionMejorsIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.Perfecting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善信息里的专业弹窗：每一行显示专业名，名称、专业id和位置交给 LogionMejorsIn
 */
public class PerfectingMajorsAdapter extends BaseAdapter {
    Context context;
    List<SchoolMajorsFeng.DataBean> ThreeBean;
    LogionMejorsIn mLogionMejorsIn;

    public PerfectingMajorsAdapter(Context context, List<SchoolMajorsFeng.DataBean> ThreeBean) {
        this.context = context;
        this.ThreeBean = ThreeBean;
    }

    @Override
    public int getCount() {
        return ThreeBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.three_item, null);
        TextView tv = (TextView) v.findViewById(R.id.three_tv);

        // The bean is read by position from the list given to the constructor, so positions stay
        // valid only while that list is unchanged.
        String name = ThreeBean.get(position).getName();
        int three_Id = ThreeBean.get(position).getId();
        tv.setText(name);

        // The three values are all Strings. Example: row 3 holding major id 12 sends {"name": its
        // name, "three_Id": "12", "position": "3"}, and the host has to parse "three_Id" and
        // "position" back into numbers.
        List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("three_Id", three_Id + "");
        map.put("position", position + "");
        mList.add(map);
        mLogionMejorsIn.OnMejorsItemclick(tv, mList);
        return v;
    }

    /**
     * Accepts the Perfecting screen as the LogionMejorsIn implementation; a second call replaces
     * the first.
     */
    public void setTakeTheValueThree(Perfecting mLogionMejorsIn) {
        this.mLogionMejorsIn = mLogionMejorsIn;
    }
}
