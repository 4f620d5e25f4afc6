/*
 * Lists the organisations the user has applied to. Each row shows the club name, how long ago the
 * entry was added, the introduction, the application status and a thumbnail. The age is worked out
 * on every bind from the current clock and add_time in epoch seconds, and shown in the largest
 * whole unit that reaches at least 1. Each row's is_pass, zuZhiId and school_id go in a one-map
 * list, with the row layout, to the MyOrganizationFengTwo listener, which must be set through
 * setOnItemClicks before the first bind.
 */
package com.example.a11860_000.myschool.Adapter.Tissue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Tissue.MyTissueLeagueTwo;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Tissue.TissueClubFragment;
import com.example.a11860_000.myschool.Interface.CallBack.MyOrganizationFengTwo;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTissueLeagueAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference from the constructor. Its size is the row count.
     */
    List<MyTissueLeagueTwo.DataBean> mlist;
    MyOrganizationFengTwo mMyOrganizationFeng;
    /**
     * This is a field, but it is reset for each row. When add_time is null the row shows no time
     * text, and when it is less than one second old or ahead of the clock, "0秒前".
     */
    String time ="";
    public MyTissueLeagueAdapter( Context context,List<MyTissueLeagueTwo.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.items_group_fragment_adapter_item, null);
        RoundImageView mTu = (RoundImageView) v.findViewById(R.id.items_group_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.items_group_tv_id1);
        TextView mTime = (TextView) v.findViewById(R.id.items_group_tv_id2);
        TextView mContent = (TextView) v.findViewById(R.id.items_group_tv_id6);
        TextView applyFor = (TextView) v.findViewById(R.id.items_group_tv_id5);
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id);
        MyTissueLeagueTwo.DataBean dataBean = mlist.get(position);
        // Appending "" turns a null club name or introduction into the text "null" instead of
        // failing.
        String title = dataBean.getClub_name()+"";
        String add_time = dataBean.getAdd_time();
        String club_name = dataBean.getClub_name();
        String  content= dataBean.getIntroduce()+"";
        String is_pass = dataBean.getIs_pass();
        String thumb = dataBean.getThumb()+"";
        String zuZhiId = dataBean.getZuzhi_id();
        String school_id = dataBean.getSchool_id();
        time = "";
        if (add_time!=null)
        {
            Date date = new Date();
            // Current time in seconds, to match add_time, which must be a numeric string of epoch
            // seconds or parseLong throws.
            long timeOne=date.getTime()/1000;
            long times=timeOne-Long.parseLong(add_time);
            // Integer division cuts off each unit, and the first unit that reaches 1 wins. For
            // example, times = 90000 gives 90000/3600 = 25 hours, and 25/24 = 1 day, so the text
            // is "1天前". times = 7200 gives 2 hours. A year is counted as 365 days.
            if (times/60/60/24/365>=1) {
                time=(times/60/60/24/365)+"年前";
            }else if (times/60/60/24>=1){
                time=(times/60/60/24)+"天前";
            }else if (times/60/60>=1){
                time=times/60/60+"小时前";
            }else if (times/60>=1){
                time=times/60+"分前";
            }else{
                time=Math.max(times,0)+"秒前";
            }

        }
        // "0", "1" and "2" show applied, approved and rejected. Any other value leaves the label
        // as the layout defines it.
        if (is_pass.equals("0")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("已申请");
        }else   if (is_pass.equals("1")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("已通过");
        }else   if (is_pass.equals("2")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("未通过");
        }

        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);
        // Because of the "" append above, a missing thumbnail arrives as "null" and is skipped
        // here along with the empty string. Otherwise the file server base is put in front of the
        // path.
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://files.example" + thumb;
            Glide.with(context).load(thumb).asBitmap().into(mTu);
        }
        // The listener reads these values under the keys "is_pass", "zuZhiId" and "school_id".
        List<Map<String, Object>> list  = new ArrayList<>();
        Map<String, Object> map  = new HashMap<>();
        map.put("is_pass",is_pass);
        map.put("zuZhiId",zuZhiId);
        map.put("school_id",school_id);
        list.add(map);
        mMyOrganizationFeng.Onclick(mLayout,list);
        return v;
    }

    public void setOnItemClicks(TissueClubFragment mMyOrganizationFeng) {
        this.mMyOrganizationFeng = mMyOrganizationFeng;
    }
}
