/*
 * Shows the third and deepest level of the department tree, one text row per SanBean name, and
 * reports each row's name, position, id and text view to the ThreeLevel callback. This level has
 * no child list, so nothing further is passed down. setTakeTheValueThree must supply the
 * ActiveFragment before the first draw, since getView uses it unchecked.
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

public class ActiveClubAdapterThree extends BaseAdapter{

    Context context;
    List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean;
    ThreeLevel mDepartment;



    public ActiveClubAdapterThree(Context context, List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.three_item,null);
        TextView tv = v.findViewById(R.id.three_tv);

        String name = ThreeBean.get(position).getName();
        int three_Id = ThreeBean.get(position).getId();
        tv.setText(name);
        // Each call passes a freshly inflated TextView, which replaces any the callback got
        // earlier for this position.
        mDepartment.OnNameThree(name,position,three_Id,tv);

        return v;
    }

    public void setTakeTheValueThree(ActiveFragment activeFragment){
        this.mDepartment=activeFragment;
    }

}
