/*
 * Shows the third and lowest level of the department tree, one row per SanBean with its name. Each
 * row's name, position, id and TextView go to a ThreeLevel listener through OnNameThree. Either
 * setter stores the given fragment as that listener, replacing any earlier one. One setter must be
 * called before rows draw, because getView uses the listener without a null check.
 */
package com.example.a11860_000.myschool.Adapter.ClubStudentUnion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ApplyFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemResEnrolFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ClubAdapterThree extends BaseAdapter {
    Context context;
    List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean;
    ThreeLevel mDepartment;

    public ClubAdapterThree(Context context, List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
        this.context=context;
        this.ThreeBean=ThreeBean;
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
        View v = LayoutInflater.from(context).inflate(R.layout.three_item,null);

        TextView tv = (TextView) v.findViewById(R.id.three_tv);
        String title = ThreeBean.get(position).getName();
        int three_Id = ThreeBean.get(position).getId();
        tv.setText(title);
        // Runs on each draw of the row, including redraws while scrolling, each time with a newly
        // inflated TextView. No child list is passed because this level has none.
        mDepartment.OnNameThree(title,position,three_Id,tv);
        return v;
    }

    public void setTakeTheValueThree(ApplyFragment mDepartment) {
        this.mDepartment=mDepartment;
    }
    public void setTakeTheValueThreeExam(ItemResEnrolFragment mDepartment) {
        this.mDepartment=mDepartment;
    }
}
