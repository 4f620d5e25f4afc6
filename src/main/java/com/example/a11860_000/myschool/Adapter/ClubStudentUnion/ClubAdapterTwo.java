/*
 * Shows the second level of the department tree, one row per ErBean. Each row's name, position,
 * id, TextView and SanBean children go to a ThreeLevel listener through OnNameTwo. Either setter
 * stores the given fragment as the listener, replacing any earlier one. One setter must be called
 * before the list draws, since getView calls the listener without a null check.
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

public class ClubAdapterTwo extends BaseAdapter {
    Context context;
    List<SchoolDepartments.DataBean.ErBean> twoBean;
    ThreeLevel mDepartment;

    public ClubAdapterTwo(Context context, List<SchoolDepartments.DataBean.ErBean> twoBean) {
        this.context=context;
        this.twoBean=twoBean;
    }

    @Override
    public int getCount() {
        return twoBean.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.two_item,null);

        TextView tv = (TextView) v.findViewById(R.id.two_tv);
        String sch_title = twoBean.get(position).getName();
        int two_Id = twoBean.get(position).getId();
        tv.setText(sch_title);
        // The SanBean children are the list type ClubAdapterThree takes, so the listener gets what
        // a third-level list can be built from.
        List<SchoolDepartments.DataBean.ErBean.SanBean> majorBean = twoBean.get(position).getSan();
        mDepartment.OnNameTwo(sch_title,position,two_Id,tv,majorBean);
        return v;
    }

    public void setTakeTheValueTwo(ApplyFragment mDepartment) {
        this.mDepartment=mDepartment;
    }
    public void setTakeTheValueTwoExam(ItemResEnrolFragment mDepartment) {
        this.mDepartment=mDepartment;
    }

}
