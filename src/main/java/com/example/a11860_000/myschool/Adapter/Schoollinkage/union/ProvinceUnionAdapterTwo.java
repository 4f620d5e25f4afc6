/*
 * Supplies the middle column of the three-level picker from SchoolDepartments ErBean entries. Each
 * getView inflates a new two_item row and shows the entry's name. It passes name, position, id,
 * the TextView and the entry's SanBean list to the ThreeLevel callback's OnNameTwo, so the
 * callback gets the data for the third column. setTakeTheValueTwo must set the callback before the
 * first bind.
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

public class ProvinceUnionAdapterTwo extends BaseAdapter {

    List<SchoolDepartments.DataBean.ErBean> twoBean;
    Context context;
    ThreeLevel mDepartment;
    public ProvinceUnionAdapterTwo(Context context, List<SchoolDepartments.DataBean.ErBean> twoBean) {
        this.context = context;
        this.twoBean = twoBean;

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

        // Third-level entries belonging to this second-level item, read afresh on each bind.
        List<SchoolDepartments.DataBean.ErBean.SanBean> majorBean = twoBean.get(position).getSan();


        mDepartment.OnNameTwo(name,position,two_Id,tv,majorBean);
        return v;
    }

    /**
     * Takes the fragment as the ThreeLevel callback; the assignment compiles only because
     * ItemGroupEnrolFragment is a ThreeLevel.
     */
    public void setTakeTheValueTwo(ItemGroupEnrolFragment mDepartment) {
        this.mDepartment = mDepartment;
    }
}
