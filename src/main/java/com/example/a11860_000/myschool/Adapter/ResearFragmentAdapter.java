/*
 * Binds exam enquiry beans to newly inflated rows showing a title, publish, start and end dates,
 * and a Glide-loaded thumbnail. The bean times arrive in seconds and are scaled to milliseconds,
 * then formatted with three patterns of different precision. Each row passes its enrol text view,
 * its layout and a one-entry map of the shown values to the OnTLayoutThree listener. That listener
 * must first be set through one of the three setters.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Enquiries.ExamEnquiriesFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotResearchFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ResearchFragment;
import com.example.a11860_000.myschool.Fragment.HomePageFragment;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutThree;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResearFragmentAdapter extends BaseAdapter {
    Context context;
    List<ExamEnquiriesFeng.DataBean> dataBeanList;

    public ResearFragmentAdapter(Context context, List<ExamEnquiriesFeng.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call, and convertView is never reused.
        View v = LayoutInflater.from(context).inflate(R.layout.home_resear_fragment_adapter_item, null);
        RoundImageView hrfitemIv = (RoundImageView) v.findViewById(R.id.hrfitem_iv_id);
        TextView myTitle = (TextView) v.findViewById(R.id.hrfitem_tv_id1);
        TextView startTime = (TextView) v.findViewById(R.id.hrfitem_tv_id7);
        TextView postedTime = (TextView) v.findViewById(R.id.hrfitem_tv_id2);
        TextView endTime = (TextView) v.findViewById(R.id.hrfitem_tv_id10);
        TextView enrol = (TextView) v.findViewById(R.id.hrfitem_tv_id5);
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id2);

        ExamEnquiriesFeng.DataBean dataBean = dataBeanList.get(position);

        int id = dataBean.getId();
        String title = dataBean.getTitle();

        String publish_time = dataBean.getPublish_time() + "";
        // Bean times are in seconds. For example, 1,600,000,000 becomes 1,600,000,000,000 ms, the
        // unit Date expects. A null field would become the text "null" and make parseLong throw.
        publish_time= Long.parseLong(publish_time)*1000+"";

        String start_time = dataBean.getStart_time() + "";
        start_time= Long.parseLong(start_time)*1000+"";

        String end_time = dataBean.getEnd_time() + "";
        end_time= Long.parseLong(end_time)*1000+"";
        String thumb = dataBean.getThumb() + "";

        myTitle.setText(title);
        postedTime.setText(getAddTime(publish_time));
        startTime.setText(getStartTime(start_time));
        endTime.setText(getEndTime(end_time));
        // Overwrites the millisecond strings with their formatted text, so the map carries exactly
        // what the row displays rather than raw timestamps.
        publish_time=getAddTime(publish_time);
        start_time=getStartTime(start_time);
        end_time=getEndTime(end_time);

        List<Map<String, Object>> mList = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();

        // Every value is stored as a String, including the numeric id.
        map.put("title", title+"");
        map.put("publish_time",publish_time+ "");
        map.put("start_time", start_time+ "");
        map.put("end_time",end_time+ "");
        map.put("id", id + "");
        map.put("thumb", thumb + "");

        mList.add(map);
        // Runs on every render, so the listener must be set beforehand or this line throws
        // NullPointerException.
        mOnTLayoutThree.OnTabLayoutThree(enrol, mLayout, mList);
        /*如果返回的图片路径不为空构建完整链接加载图片*/
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://img.example" + thumb;
            // Glide loads asynchronously and decodes the image as a bitmap into the round image
            // view.
            Glide.with(context).load(thumb).asBitmap().into(hrfitemIv);
        }
        return v;
    }
    /**
     * 通过一些时间转换的类完成解析时间的转换为
     */
    public static String getAddTime(String timeStamp) {
        // Minute precision, in the device's default time zone. The input must be numeric
        // milliseconds or Long.valueOf throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long l=  Long.valueOf(timeStamp);
        String times = sdf.format(new java.util.Date(l));
        return times;
    }
    public static String getEndTime(String timeStamp) {
        // Month and day only, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Long l=  Long.valueOf(timeStamp);
        String times = sdf.format(new java.util.Date(l));
        return times;
    }

    public static String getStartTime(String timeStamp) {
        // Date only, with no time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long l=  Long.valueOf(timeStamp);
        String times = sdf.format(new java.util.Date(l));
        return times;
    }

    /**
     * One listener is shared by all three setters below, and whichever setter ran last wins.
     */
    OnTLayoutThree mOnTLayoutThree;

    public void setOnItemClick(ResearchFragment mOnTLayoutThree) {
        // The cast throws ClassCastException unless the passed fragment implements OnTLayoutThree.
        this.mOnTLayoutThree = (OnTLayoutThree) mOnTLayoutThree;
    }

    public void setHotOnItemClick(HotResearchFragment mOnTLayoutThree) {
        this.mOnTLayoutThree = (OnTLayoutThree) mOnTLayoutThree;
    }

    public void setOnTLayoutThree(HomePageFragment mOnTLayoutThree) {
        this.mOnTLayoutThree = (OnTLayoutThree) mOnTLayoutThree;
    }
}
