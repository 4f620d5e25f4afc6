/*
 * Shows a plain list of school major names, one TextView per row. For each row built, getView
 * passes the name, its position, the major's id and the TextView to the ThreeLevel callback.
 * Because of that, setOnJianLiMajors must supply a ResumeFragment before the adapter is attached.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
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

public class ClubAdapterThreeTwo extends BaseAdapter {
    Context context ;
    List<SchoolMajorsFeng.DataBean> ThreeBean ;

    public ClubAdapterThreeTwo(Context context,List<SchoolMajorsFeng.DataBean> ThreeBean ) {
        this.context = context ;
        this.ThreeBean = ThreeBean ;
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
        // A new row is inflated on each call and convertView is not reused, so the callback always
        // receives a fresh TextView.
        View v = LayoutInflater.from(context).inflate(R.layout.three_item,null);
        TextView tv = v.findViewById(R.id.three_tv);

        String name = ThreeBean.get(position).getName();
        int three_Id = ThreeBean.get(position).getId();
        tv.setText(name);
        mDepartment.OnNameThree(name,position,three_Id,tv);
        return v;
    }
    /**
     * This is set only through setOnJianLiMajors. ResumeFragment must implement ThreeLevel for
     * that assignment to compile.
     */
    ThreeLevel mDepartment ;
    public void setOnJianLiMajors(ResumeFragment mDepartment){
        this.mDepartment = mDepartment;
    }

}
