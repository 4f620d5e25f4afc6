/*
 * Supplies the first column of a three-level picker from SchoolDepartments.DataBean entries. Each
 * getView inflates a new one_item row and shows the entry's name. It then reports the school id as
 * text, name, position, id, the TextView and the ErBean child list to the ThreeLevel callback.
 * setTakeTheValue sets that callback and must be called before the list first draws, since getView
 * uses it without a check.
 */
package com.example.a11860_000.myschool.Adapter.Schoollinkage.union;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemGroupEnrolFragment;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ProvinceUnionAdapter extends BaseAdapter{

    List<SchoolDepartments.DataBean> oneBean;
    Context context;
    ThreeLevel mDepartment;
    public ProvinceUnionAdapter(Context context, List<SchoolDepartments.DataBean> oneBean) {
        this.context = context;
        this.oneBean = oneBean;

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
        TextView tv = v.findViewById(R.id.one_tv);

        //一级列表数据
        List<SchoolDepartments.DataBean.ErBean> departments = oneBean.get(position).getEr();

        //设置第一列的名称和id
        String name = oneBean.get(position).getName();
        int one_Id =oneBean.get(position).getId();
        tv.setText(name);

        // String concatenation turns the school id into text, so an id of 12 is passed as "12".
        String schoolId= oneBean.get(position).getSchool_id()+"";



        mDepartment.OnNameOne(schoolId,name,position,one_Id,tv,departments);
        return v;
    }
    /**
     * Accepted as ItemGroupEnrolFragment but stored as ThreeLevel, which compiles only because the
     * fragment is a ThreeLevel.
     */
    public void setTakeTheValue(ItemGroupEnrolFragment mDepartment) {
        this.mDepartment = mDepartment;
    }
}
