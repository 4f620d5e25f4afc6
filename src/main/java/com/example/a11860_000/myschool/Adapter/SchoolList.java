/*
 * Lists school names from SchoolFeng beans, inflating one of two row layouts depending on the
 * logins flag. Every row passes its school id, name and text view to the SchoolIN listener. That
 * listener is set through setOnclick or setOnClicks and must exist before the first getView.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Fragment.HomePageFragment;
import com.example.a11860_000.myschool.Interface.SchoolIN;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.Perfecting;

import java.util.List;

public class SchoolList extends BaseAdapter {
    Context context;
    List<SchoolFeng.DataBean> dataBeenList;
    SchoolIN mSchoolIN;
    /**
     * The value 1 selects the schoolname_item layout. Any other value selects school_list_item,
     * and each layout has its own text view id.
     */
    int logins;
    public SchoolList(Context context, List<SchoolFeng.DataBean> dataBeenList, int logins) {
        this.context=context;
        this.dataBeenList=dataBeenList;
        this.logins=logins;
    }

    @Override
    public int getCount() {
        return dataBeenList.size();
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
        View v;
        if (logins==1){
            v= LayoutInflater.from(context).inflate(R.layout.schoolname_item,null);
            TextView mSchoolName=v.findViewById(R.id.schoolName_tv_ids);
            int school_id=dataBeenList.get(position).getId();
            String schoolName=dataBeenList.get(position).getSchoolname();
            mSchoolName.setText(schoolName);
            // Called for each rendered row, so a missing listener throws NullPointerException.
            mSchoolIN.Onclick(school_id,schoolName,mSchoolName);
        }else {
            v= LayoutInflater.from(context).inflate(R.layout.school_list_item,null);
            TextView mSchoolName=v.findViewById(R.id.schoolName_tv_id);
            int school_id=dataBeenList.get(position).getId();
            String schoolName=dataBeenList.get(position).getSchoolname();
            mSchoolName.setText(schoolName);
            mSchoolIN.Onclick(school_id,schoolName,mSchoolName);
        }

            return v;
    }
    public void setOnclick(HomePageFragment mSchoolIN) {
        // The cast requires the fragment to implement SchoolIN. The last setter called replaces
        // any earlier listener.
        this.mSchoolIN=(SchoolIN) mSchoolIN;
    }
    public void setOnClicks(Perfecting mSchoolIN) {
        this.mSchoolIN=(SchoolIN) mSchoolIN;
    }
}
