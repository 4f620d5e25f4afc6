/*
 * Shows the top level of a school's department tree with the same row layout and callback as
 * ClubAdapter. There is one row per DataBean, and each row reports school id, name, position, id,
 * TextView and ErBean children to a ThreeLevel listener through OnNameOne. The constructor also
 * opens the private "user" SharedPreferences and an editor and keeps both in fields. One setter
 * must run before rows draw, since getView calls the listener unchecked; the last setter called
 * wins.
 */
package com.example.a11860_000.myschool.Adapter.ClubStudentUnion;

import android.content.Context;
import android.content.SharedPreferences;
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

public class ResumeClubAdapter extends BaseAdapter {
    Context context;
    SharedPreferences preferences;
    List<SchoolDepartments.DataBean> oneBean;
    SharedPreferences.Editor editor;
    ThreeLevel mDepartment;

    public ResumeClubAdapter(Context context, List<SchoolDepartments.DataBean> oneBean) {
        // The context is used here before it is stored, so a null context throws in the
        // constructor rather than later in getView.
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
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
        List<SchoolDepartments.DataBean.ErBean> departments = oneBean.get(position).getEr();
        String title= oneBean.get(position).getName();
        int one_Id = oneBean.get(position).getId();
        tv.setText(title);
        // Concatenation turns the numeric school id into a string, so an id of 12 goes out as
        // "12".
        String schoolId = oneBean.get(position).getSchool_id()+"";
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
