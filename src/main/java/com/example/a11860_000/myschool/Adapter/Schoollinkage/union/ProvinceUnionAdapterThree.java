/*
 * Supplies the last column of the three-level picker from SanBean entries. Each getView inflates a
 * new three_item row, shows the entry's name and passes name, position, id and the TextView to the
 * ThreeLevel callback's OnNameThree. No further list is passed, since this is the deepest level.
 * setTakeTheValueThree must set the callback before the first bind.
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

public class ProvinceUnionAdapterThree extends BaseAdapter {

    List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean;
    Context context;
    ThreeLevel mDepartment;
    public ProvinceUnionAdapterThree(Context context, List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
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
        // No recycling: every call inflates a new row, so the callback sees a different TextView
        // each time the same position is drawn.
        View v = LayoutInflater.from(context).inflate(R.layout.three_item,null);
        TextView tv = v.findViewById(R.id.three_tv);

        //设置第三列的名字
        String name = ThreeBean.get(position).getName();

           //设置第三列的id
        int three_Id =ThreeBean.get(position).getId();
        tv.setText(name);

        mDepartment.OnNameThree(name,position,three_Id,tv);
        return v;
    }

    /**
     * Stores the fragment as the ThreeLevel callback that getView calls.
     */
    public void setTakeTheValueThree(ItemGroupEnrolFragment mDepartment) {
        this.mDepartment = mDepartment;
    }
}
