/*
 * Supplies the first column of a linked department picker from SchoolDepartments.DataBean entries.
 * Each getView inflates a new one_item row and shows the entry's name. It then reports name,
 * position, id, the TextView and the entry's ErBean child list to the Department callback, which
 * thus receives the entries for the next level.
 */
package com.example.a11860_000.myschool.Adapter.Schoollinkage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Interface.CallBack.Department;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter{

    List<SchoolDepartments.DataBean> oneBean;
    Context context;
    Department mDepartment;
    public ProvinceAdapter(Context context, List<SchoolDepartments.DataBean> oneBean) {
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
      // A new view is inflated per call and convertView is not reused, so each bind calls the
      // callback with a fresh TextView.
      View v = LayoutInflater.from(context).inflate(R.layout.one_item,null);
        TextView tv = v.findViewById(R.id.one_tv);

        //一级列表数据
        List<SchoolDepartments.DataBean.ErBean> departments = oneBean.get(position).getEr();

        //设置第一列的名称和id
        String name = oneBean.get(position).getName();
        int one_Id =oneBean.get(position).getId();
        tv.setText(name);

        mDepartment.OnNameOne(name,position,one_Id,tv,departments);
        return v;
    }
}
