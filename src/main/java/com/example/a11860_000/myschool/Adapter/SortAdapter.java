/*
 * Shows majors or schools already sorted by initial letter. getView builds a fresh
 * sort_adapter_item row, shows the letter header only on the first row of each letter, sets the
 * name, and passes the row layout to the RadioButtonIn callback with a one-entry map of name, id,
 * selection state and position. Four setters accept different hosts into the same field, and one
 * of them must run before rows are built.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateSchoolActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateSchoolFragment;
import com.example.a11860_000.myschool.Interface.RadioButtonIn;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按首字母排好序的专业/学校列表：每组第一行显示字母。名称、id、选中状态和位置交给 RadioButtonIn
 */
public class SortAdapter extends BaseAdapter {
    Context context;
    List<SortModel> namesList;
    RadioButtonIn mRadioButtonIn;

    public SortAdapter(Context context, List<SortModel> namesList) {
        this.context = context;
        this.namesList = namesList;
    }

    @Override
    public int getCount() {
        return namesList.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.sort_adapter_item, null);
        TextView mCatalog = (TextView) v.findViewById(R.id.sort_catalog_id);
        TextView mName = (TextView) v.findViewById(R.id.sort_name_id);
        LinearLayout mLayout = (LinearLayout) v.findViewById(R.id.sort_ll_id);

        SortModel sortModel = namesList.get(position);
        // The list must already be grouped by letter. If equal letters are not next to each other,
        // the same header appears more than once.
        String letter = sortModel.getSortLetter();
        //--该字母的第一行显示字母
        if (position == 0 || !letter.equals(namesList.get(position - 1).getSortLetter())) {
            mCatalog.setVisibility(View.VISIBLE);
            mCatalog.setText(letter);
        } else {
            mCatalog.setVisibility(View.GONE);
        }
        mName.setText(sortModel.getName());

        // Values keep the types their getters return; nothing is converted to a String, unlike the
        // other adapters. position is stored as an Integer.
        List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("majorName", sortModel.getName());
        map.put("majorId", sortModel.getId());
        map.put("majorSelect", sortModel.getSelects());
        map.put("position", position);
        mList.add(map);
        mRadioButtonIn.OnRadioButtonClick(mLayout, mList);
        return v;
    }

    /**
     * Four overloads store an activity or a fragment host as the shared RadioButtonIn, so each of
     * those types implements it and the last call wins.
     */
    public void setOnClickActivity(UpdateMajorActivity mRadioButtonIn) {
        this.mRadioButtonIn = mRadioButtonIn;
    }

    public void setOnClick(UpdateMajorFragment mRadioButtonIn) {
        this.mRadioButtonIn = mRadioButtonIn;
    }

    public void setOnClickActivity(UpdateSchoolActivity mRadioButtonIn) {
        this.mRadioButtonIn = mRadioButtonIn;
    }

    public void setOnClick(UpdateSchoolFragment mRadioButtonIn) {
        this.mRadioButtonIn = mRadioButtonIn;
    }
}
