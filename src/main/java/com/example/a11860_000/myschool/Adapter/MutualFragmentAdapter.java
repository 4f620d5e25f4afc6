/*
 * Lists part-time jobs waiting for a mutual review. getView builds a fresh
 * mutual_fragment_adapter_item row with title, address, content, wage, company name, a relative
 * age label from add_time in seconds, and the company logo loaded with Glide when present. The
 * whole-row layout and the company layout go to the WithMutual callback with a one-entry map of
 * job id, company id and company name. setOnclickItem must store the MutualFragment host before
 * rows are drawn, since each row calls it.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.PartTimeJob;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.MutualFragment;
import com.example.a11860_000.myschool.Interface.WithMutual;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待互评的兼职：整行打开兼职详情，企业一栏打开企业评价。两个布局交给 WithMutual
 */
public class MutualFragmentAdapter extends BaseAdapter {
    Context context;
    List<PartTimeJob.DataBean> mDateBeanList;
    WithMutual mWithMutual;
    /**
     * Scratch field for the age label; each getView call overwrites it.
     */
    String time;

    public MutualFragmentAdapter(Context context, List<PartTimeJob.DataBean> mDateBeanList) {
        this.context = context;
        this.mDateBeanList = mDateBeanList;
    }

    @Override
    public int getCount() {
        return mDateBeanList.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.mutual_fragment_adapter_item, null);
        RoundImageView mTu = (RoundImageView) v.findViewById(R.id.mutual_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.mutual_tv_id1);
        TextView mAddress = (TextView) v.findViewById(R.id.mutual_tv_id2);
        TextView mStartTime = (TextView) v.findViewById(R.id.mutual_tv_id3);
        TextView mCompany = (TextView) v.findViewById(R.id.mutual_tv_id4);
        TextView mWage = (TextView) v.findViewById(R.id.mutual_tv_id5);
        TextView mContent = (TextView) v.findViewById(R.id.mutual_tv_id6);
        LinearLayout mLLayout = (LinearLayout) v.findViewById(R.id.mutual_ll_id);
        RelativeLayout mRLayout = (RelativeLayout) v.findViewById(R.id.mutual_rlayout_id);

        PartTimeJob.DataBean mDateBean = mDateBeanList.get(position);
        int id = mDateBean.getId();
        int company_id = mDateBean.getCompany_id();
        String company_name = mDateBean.getCompany_name();
        String tu = mDateBean.getCompany_logo() + "";
        // Here add_time already comes as a number of seconds, so no string parsing is needed.
        long start_time = mDateBean.getAdd_time();
        //--发布时间（秒）距现在多久
        long timeOne = new Date().getTime() / 1000;
        // The first unit whose truncated count reaches 1 is chosen, with years taken as 365 days.
        // Example: times = 7200 gives 120 minutes and 2 hours, and 2/24 = 0, so the label is
        // "2小时前". A future add_time yields "0秒前".
        long times = timeOne - start_time;
        if (times / 60 / 60 / 24 / 365 >= 1) {
            time = times / 60 / 60 / 24 / 365 + "年前";
        } else if (times / 60 / 60 / 24 >= 1) {
            time = times / 60 / 60 / 24 + "天前";
        } else if (times / 60 / 60 >= 1) {
            time = times / 60 / 60 + "小时前";
        } else if (times / 60 >= 1) {
            time = times / 60 + "分前";
        } else {
            time = Math.max(times, 0) + "秒前";
        }
        mStartTime.setText(time);
        mTitle.setText(mDateBean.getTitle());
        // Concatenating "" turns a null address into the text "null".
        mAddress.setText(mDateBean.getAddress() + "");
        mContent.setText(mDateBean.getContent());
        mWage.setText(mDateBean.getWage());
        mCompany.setText(company_name);

        //--兼职id、企业id、企业名
        List<Map<String, Object>> mList = new ArrayList<>();
        // id and company_id become Strings, while company_name is passed as returned and may be
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id + "");
        map.put("company_id", company_id + "");
        map.put("company_name", company_name);
        mList.add(map);
        mWithMutual.OnItemCheckChangeListener(mRLayout, mLLayout, mList);

        // A null logo becomes "null" through concatenation. Both that and an empty string skip
        // loading; any other value is treated as a file name and appended to the image host after
        // a slash.
        if (!(tu.equals("") | tu.equals("null"))) {
            tu = "http://img.example/" + tu;
            Glide.with(context).load(tu).asBitmap().into(mTu);
        }
        return v;
    }

    public void setOnclickItem(MutualFragment mWithMutual) {
        this.mWithMutual = mWithMutual;
    }
}
