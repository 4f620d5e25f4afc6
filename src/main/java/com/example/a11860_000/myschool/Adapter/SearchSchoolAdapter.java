/*
 * Shows school search results. getView builds a fresh school_list_item row with the school name
 * and hands that TextView to the LogionMejorsIn callback with a one-entry map of name and school
 * id. setOnClick must store the SearchSchoolFragment host before rows are built, because each row
 * calls it.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.SearchSchoolFeng;
import com.example.a11860_000.myschool.Fragment.SearchSchoolFragment;
import com.example.a11860_000.myschool.Interface.LogionMejorsIn;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索学校的结果：每一行显示学校名，学校名和学校id交给 LogionMejorsIn
 */
public class SearchSchoolAdapter extends BaseAdapter {
    Context context;
    List<SearchSchoolFeng.DataBean> dataBeenList;
    LogionMejorsIn mLogionMejorsIn;

    public SearchSchoolAdapter(Context context, List<SearchSchoolFeng.DataBean> dataBeenList) {
        this.context = context;
        this.dataBeenList = dataBeenList;
    }

    @Override
    public int getCount() {
        return dataBeenList.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.school_list_item, null);
        TextView mSchoolName = (TextView) v.findViewById(R.id.schoolName_tv_id);
        // The id comes back as an int and is turned into a String before it goes into the map.
        int school_id = dataBeenList.get(position).getId();
        String schoolName = dataBeenList.get(position).getSchoolname();
        mSchoolName.setText(schoolName);

        //--学校名和学校id（都是字符串）
        List<Map<String, Object>> mList = new ArrayList<>();
        // Uses the same callback type as the major picker but different keys: "name" and
        // "schoolId" instead of "name", "three_Id" and "position". Example: school id 7 is sent as
        // "7".
        Map<String, Object> map = new HashMap<>();
        map.put("name", schoolName);
        map.put("schoolId", school_id + "");
        mList.add(map);
        // Called for every row as it is built, so the host receives each result's TextView and
        // data before the row is shown.
        mLogionMejorsIn.OnMejorsItemclick(mSchoolName, mList);
        return v;
    }

    /**
     * Stores the SearchSchoolFragment as the LogionMejorsIn; calling it again replaces the earlier
     * host.
     */
    public void setOnClick(SearchSchoolFragment mLogionMejorsIn) {
        this.mLogionMejorsIn = mLogionMejorsIn;
    }
}
