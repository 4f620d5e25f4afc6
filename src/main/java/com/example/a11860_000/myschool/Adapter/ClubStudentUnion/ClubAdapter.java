/*
 * Shows the top level of a school's department tree, one row per DataBean with its name. For each
 * row it hands the school id, name, position, id, TextView and child ErBean list to a ThreeLevel
 * listener. Each setter stores the given fragment as that listener, so the last call wins. One
 * setter must be called before the list draws, because getView calls the listener without a null
 * check.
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
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ResumeFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ClubAdapter extends BaseAdapter {
    Context context;
    List<SchoolDepartments.DataBean> oneBean;
    ThreeLevel mDepartment;

    public ClubAdapter(Context context, List<SchoolDepartments.DataBean> oneBean) {
        this.context=context;
        this.oneBean=oneBean;
    }

    @Override
    public int getCount() {
        return oneBean.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.one_item,null);

        TextView tv = (TextView) v.findViewById(R.id.one_tv);
        // The child list is passed on unchanged with the row; ClubAdapterTwo takes lists of this
        // type.
        List<SchoolDepartments.DataBean.ErBean> departments = oneBean.get(position).getEr();
        String title= oneBean.get(position).getName();
        int one_Id = oneBean.get(position).getId();
        tv.setText(title);
        // Concatenation turns the numeric school id into a string for the callback, so 12 goes out
        // as "12".
        String schoolId = oneBean.get(position).getSchool_id()+"";
        // Fires on every getView, so scrolling back to a row calls the listener again with a newly
        // inflated TextView.
        mDepartment.OnNameOne(schoolId,title,position,one_Id,tv,departments);
        return v;
    }

    public void setTakeTheValue(ApplyFragment mDepartment) {
        this.mDepartment=mDepartment;
    }
    public void setTakeTheValueExam(ItemResEnrolFragment mDepartment) {
        this.mDepartment=mDepartment;
    }

    public void setJianJieCourt(ResumeFragment mDepartment) {
        this.mDepartment=mDepartment;
    }
}
