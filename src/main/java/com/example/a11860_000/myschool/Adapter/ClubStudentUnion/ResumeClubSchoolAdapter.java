/*
 * Backs a dropdown of schools from the list given to the constructor. getCount sizes the dropdown
 * from that list. For each position, getView inflates a fresh one_item row, shows the school name,
 * and hands the school id, the name and the row's TextView to the ThreeLevel callback.
 * setOnClickJianLiSchool must store the host ResumeFragment before any row is built, because every
 * getView call invokes the callback.
 */
package com.example.a11860_000.myschool.Adapter.ClubStudentUnion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ResumeFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

/**
 * 毕业学校下拉框：每一行显示学校名，并通过 ThreeLevel.OnSection 把学校id交给宿主
 */
public class ResumeClubSchoolAdapter extends BaseAdapter {
    Context context;
    List<SchoolFeng.DataBean> schoolBean;
    /**
     * Receives each row's school id, name and TextView. It is assigned only through
     * setOnClickJianLiSchool, which takes the host fragment as a ThreeLevel.
     */
    ThreeLevel mDepartment;

    public ResumeClubSchoolAdapter(Context context, List<SchoolFeng.DataBean> schoolBean) {
        this.context = context;
        this.schoolBean = schoolBean;
    }

    @Override
    public int getCount() {
        return schoolBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it identifies an item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each callback call
        // gets a newly built TextView.
        View v = LayoutInflater.from(context).inflate(R.layout.one_item, null);
        TextView tv = (TextView) v.findViewById(R.id.one_tv);

        int id = schoolBean.get(position).getId();
        String schoolname = schoolBean.get(position).getSchoolname();
        tv.setText(schoolname);
        //--回调学校id和学校名
        mDepartment.OnSection(id, schoolname, tv);
        return v;
    }

    public void setOnClickJianLiSchool(ResumeFragment mDepartment) {
        this.mDepartment = mDepartment;
    }
}
