/*
 * Shows a user's saved job postings as swipeable list rows with title, address, daily wage,
 * description, company logo and a relative post age. getView measures the age from the stored
 * seconds timestamp against the current clock, then passes part_id, company_id and the row
 * position as strings in a one-map list to the CollectGroupInformationTu registered through
 * setItemOnClick. That callback receives the apply view and the row layout on every draw. Each
 * row's delete view forwards the same list to the callback's delete handler. Two static helpers
 * convert between date text and millisecond strings.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Collect.JobMessage;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect.MyCollectionFragment;
import com.example.a11860_000.myschool.Interface.CollectGroupInformationTu;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionAdapter extends BaseAdapter {
    Context context;
    List<JobMessage.DataBean> dataBeanList;
    String time;
    CollectGroupInformationTu mCollectGroupInformationTu;

    public MyCollectionAdapter(Context context, List<JobMessage.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
        SwipeMenuLayout swipe_activity_item = (SwipeMenuLayout) v.findViewById(R.id.swipe_activity_item);
        // Closing the swipe menu here makes each newly inflated row start collapsed.
        swipe_activity_item.smoothClose();
        RoundImageView mCollect_iv_id = (RoundImageView) v.findViewById(R.id.collect_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.collect_tv_id1);
        TextView mAddress = (TextView) v.findViewById(R.id.collect_tv_id2);
        TextView mStartTime = (TextView) v.findViewById(R.id.collect_tv_id3);
        TextView mWage = (TextView) v.findViewById(R.id.collect_tv_id5);
        TextView mContent = (TextView) v.findViewById(R.id.collect_tv_id6);
        TextView mApply = (TextView) v.findViewById(R.id.collect_tv_id4);
        RelativeLayout mRlAllTwo = (RelativeLayout) v.findViewById(R.id.rlAllTwo_id);
        TextView workDelete = (TextView) v.findViewById(R.id.work_delete_id);
        JobMessage.DataBean mDateBean = dataBeanList.get(position);
        mDateBean.getType();
        int part_id = mDateBean.getPart_id();//编号
        mDateBean.getUser_id();
        mDateBean.getId();
        int company_id = mDateBean.getCompany_id();//企业id
        Object address = mDateBean.getAddress();//地址
        String title = mDateBean.getTitle();//标题
        String content = mDateBean.getContent();//描述
        String wage = mDateBean.getWage();//工资
        // A null logo becomes the text "null" through this concatenation, which the image check
        // further down treats as no logo.
        String thumb = "" + mDateBean.getCompany_logo();//图片路径

        String addtimes = mDateBean.getAddtime();//时间戳
        Log.e("yh", "thumb--" + thumb);
        // Without addtime the start-time view keeps its layout text. The time field still holds
        // the previous row's label but is not shown.
        if (addtimes != null) {
            // addtime is compared in seconds, so the current time is divided by 1000 below to
            // match.
            Long start_time = Long.parseLong(addtimes);
            //当前的时间戳
            long timeOne = new Date().getTime() / 1000;
            //当前时间戳-所给时间戳 的差值
            long times = timeOne - start_time;
            // The largest whole unit wins, using integer division and 365-day years: 90000 seconds
            // gives 90000/60/60/24 = 1 and 1/365 = 0, so the label is one day ago.
            if (times / 60 / 60 / 24 / 365 >= 1) {
                time = times / 60 / 60 / 24 / 365 + "年前";
            } else if (times / 60 / 60 / 24 >= 1) {
                time = times / 60 / 60 / 24 + "天前";
            } else if (times / 60 / 60 >= 1) {
                time = times / 60 / 60 + "小时前";
            } else if (times / 60 >= 1) {
                time = times / 60 + "分前";
            } else {
                // A timestamp in the future makes times negative, so every quotient above is zero
                // or less and this branch runs; Math.max then shows 0 seconds.
                time = Math.max(times, 0) + "秒前";
            }
            mStartTime.setText(time);
        }
        mTitle.setText(title);
        mAddress.setText(address + "");
        mContent.setText(content);
        mWage.setText(wage + "/日");

        final List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", part_id + "");
        map.put("company_id", company_id + "");
        // position is the adapter row index, not an item id, and tells the delete handler which
        // entry of dataBeanList was acted on.
        map.put("position", position + "");
        mList.add(map);
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://campus.example" + thumb;
            Log.e("yh", "thumb2--" + thumb);
            Glide.with(context).load(thumb).asBitmap().into(mCollect_iv_id);
        }
        // Throws if setItemOnClick was not called first, since the field starts null; the delete
        // listener below checks for null instead because it runs only on a later tap.
        mCollectGroupInformationTu.Onclick(mApply, mRlAllTwo, mList);
        workDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCollectGroupInformationTu != null) {
                    mCollectGroupInformationTu.onClickListenerDelete(mList);
                }
            }
        });
        return v;
    }

    //把“yyyy年MM月dd日”格式的日期转成毫秒时间戳，解析失败返回null
    public static String getTime(String timeString) {
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            try {
                Date d = sdf.parse(timeString);
                long l = d.getTime();
                timeStamp = String.valueOf(l);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static String getStrTime(String timeStamp) {
        String date;
        // Same as the other adapters' formatters but with seconds, in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = Long.valueOf(timeStamp);
        date = sdf.format(new Date(l));
        return date;
    }

    public void setItemOnClick(MyCollectionFragment mCollectGroupInformationTu) {
        this.mCollectGroupInformationTu = mCollectGroupInformationTu;
    }
}
