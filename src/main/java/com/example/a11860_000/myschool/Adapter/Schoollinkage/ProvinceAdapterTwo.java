/*
 * Supplies the second column of the department picker from SchoolDepartments ErBean entries. The
 * constructor's list is kept as twoBean. Each getView inflates a new two_item row, shows the
 * entry's name and passes name, position, id and the TextView to the Department callback's
 * OnNameTwo. No child list is passed, so this column is the last level of this picker.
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

public class ProvinceAdapterTwo extends BaseAdapter {

    List<SchoolDepartments.DataBean.ErBean> twoBean;
    Context context;
    Department mDepartment;
    public ProvinceAdapterTwo(Context context, List<SchoolDepartments.DataBean.ErBean> oneBean) {
        this.context = context;
        this.twoBean = oneBean;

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
        TextView tv = v.findViewById(R.id.two_tv);

        //设置第二列的名字
        String name = twoBean.get(position).getName();

        //设置第二列的id
        int two_Id =twoBean.get(position).getId();
        tv.setText(name);

        // Runs once per bind, on a freshly inflated TextView each time.
        mDepartment.OnNameTwo(name,position,two_Id,tv);
        return v;
    }
}
