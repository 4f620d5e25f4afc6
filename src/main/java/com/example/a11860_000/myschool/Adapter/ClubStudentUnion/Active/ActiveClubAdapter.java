/*
 * Lists the top level of a department tree, one text row per SchoolDepartments.DataBean, and for
 * each row hands its name, ids, text view and nested ErBean list to a ThreeLevel callback. The
 * callback is the ActiveFragment given to setTakeTheValue, which must be called before the list is
 * first drawn because getView calls it without a null check.
 */
package com.example.a11860_000.myschool.Adapter.ClubStudentUnion.Active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ActiveFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ActiveClubAdapter extends BaseAdapter {


    /**
     * Keeps the caller's list itself, so the row count follows later changes made to that same
     * list.
     */
    public ActiveClubAdapter(Context context,  List<SchoolDepartments.DataBean> oneBean) {
        this.context = context;
        this.oneBean = oneBean;
    }

    Context context;
    List<SchoolDepartments.DataBean> oneBean;
    ThreeLevel mDepartment;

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
        TextView tv = v.findViewById(R.id.one_tv);

        List<SchoolDepartments.DataBean.ErBean>  departments = oneBean.get(position).getEr();
        String name = oneBean.get(position).getName();
        int one_Id = oneBean.get(position).getId();
            tv.setText(name);
        String schoolId =""+ oneBean.get(position).getSchool_id();
            // Runs on every draw of the row, not once per item, so the callback can fire many
            // times for one position as the list scrolls or redraws.
            mDepartment.OnNameOne(schoolId,name,position,one_Id,tv,departments);

        return v;
    }


    public void setTakeTheValue(ActiveFragment activeFragment){
        this.mDepartment=activeFragment;
    }
}
