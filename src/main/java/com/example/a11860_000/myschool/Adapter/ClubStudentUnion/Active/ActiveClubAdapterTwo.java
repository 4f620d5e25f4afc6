/*
 * Shows the middle level of the department tree, one text row per ErBean, and passes each row's
 * name, position, id, text view and nested SanBean list to the ThreeLevel callback. The callback
 * comes from setTakeTheValueTwo and must be set before the list is drawn, since getView calls it
 * without a null check.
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

public class ActiveClubAdapterTwo extends BaseAdapter{

    Context context;
    List<SchoolDepartments.DataBean.ErBean> twoBean;
    ThreeLevel mDepartment;


    /**
     * Stores the caller's ErBean list; getCount reads its size directly, so it must not be null.
     */
    public ActiveClubAdapterTwo(Context context, List<SchoolDepartments.DataBean.ErBean> twoBean) {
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


        String name = twoBean.get(position).getName();
        int two_Id = twoBean.get(position).getId();
        tv.setText(name);
        // The child SanBean list is the type the third-level adapter takes, so it travels up with
        // the row.
        List<SchoolDepartments.DataBean.ErBean.SanBean>majorBean = twoBean.get(position).getSan();
            mDepartment.OnNameTwo(name,position,two_Id,tv,majorBean);


        return v;
    }

    public void setTakeTheValueTwo(ActiveFragment activeFragment){
        this.mDepartment=activeFragment;
    }

}
