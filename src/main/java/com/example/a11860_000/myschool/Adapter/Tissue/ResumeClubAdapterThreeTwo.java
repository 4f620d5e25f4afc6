package com.example.a11860_000.myschool.Adapter.Tissue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ResumeFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

/**
 * Lists majors by name, one TextView row each, freshly inflated on every bind. For each row,
 * getView gives the ThreeLevel listener the name, position, numeric id and the TextView itself, so
 * the listener can react to the choice or restyle it. setOnJianLiMajors must be called before the
 * list is drawn, because getView calls the listener on every row.
 */
public class ResumeClubAdapterThreeTwo extends BaseAdapter {
    Context context;
    List<SchoolMajorsFeng.DataBean> ThreeBean;
    ThreeLevel mDepartment;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public ResumeClubAdapterThreeTwo(Context context, List<SchoolMajorsFeng.DataBean> ThreeBean) {
        // Opens the "user" preferences file in private mode when the adapter is built, along with
        // an editor on it.
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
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
        String name = ThreeBean.get(position).getName();
        int  three_Id = ThreeBean.get(position).getId();
        tv.setText(name);
        // The listener gets the live TextView on each bind, so any click handler or styling it
        // applies is set again whenever the row is redrawn.
        mDepartment.OnNameThree(name,position, three_Id, tv);

        return v;
    }

    public void setOnJianLiMajors(ResumeFragment mDepartment) {
        this.mDepartment = mDepartment;
    }
}
