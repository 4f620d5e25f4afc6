/*
 * Fills a list of campus news items, each row showing a click count, a posting time to the minute,
 * an HTML-rendered title and, when present, a thumbnail loaded with Glide. While building each
 * row, getView hands the detail layout, the title TextView and a map holding article_id to the
 * SchoolDetails callback. One of three setters must supply that callback before the list is shown.
 * getStrTime turns millisecond text into "yyyy-MM-dd HH:mm".
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.GroupNews;
import com.example.a11860_000.myschool.Fragment.HomePage.CampusNewsFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotCampusNewsFragment;
import com.example.a11860_000.myschool.Fragment.HomePageFragment;
import com.example.a11860_000.myschool.Interface.NewsDetails.SchoolDetails;
import com.example.a11860_000.myschool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampusNewsFragmentAdapter extends BaseAdapter {
    Context context ;
    List<GroupNews.DataBean> listBean ;

    public CampusNewsFragmentAdapter (Context context,List<GroupNews.DataBean> listBean){
        this.context = context ;
        this.listBean = listBean ;
    }
    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    SchoolDetails mSchoolDetails ;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.campus_news_item,null);
        ImageView tuIv = v.findViewById(R.id.Home_cnf_iv_id);
        TextView contentTv = v.findViewById(R.id.Home_cnf_tv_id2);
        RelativeLayout mDetails = v.findViewById(R.id.Details_rl_id);

        TextView mSum = v.findViewById(R.id.sum_ids);
        TextView times = v.findViewById(R.id.time_ids);

        GroupNews.DataBean bean = listBean.get(position);
        mSum.setText(bean.getClick());

        String add_time = bean.getAdd_time();
        // add_time holds seconds, so it is scaled to milliseconds before getStrTime. For example,
        // 60 becomes 60000, which is one minute past the epoch.
        long mAdd_time = Long.parseLong(add_time)*1000;
        times.setText(getStrTime(mAdd_time+""));

        int article_id = bean.getArticle_id();
        String thumb = (bean.getThumb()+"");
        String title = bean.getTitle();
        StringBuilder sbtit = new StringBuilder(title);
        // The title is rendered as HTML, and the movement method below lets links inside it
        // respond to taps.
        contentTv.setText(Html.fromHtml(sbtit.toString()));

        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // article_id goes in as a boxed Integer, not a string as the other adapters here store
        // their ids, so the receiver must read it as a number.
        map.put("article_id",article_id);
        mList.add(map);
        mSchoolDetails.OnDetailsClick(mDetails,contentTv,mList);

        // getThumb()+"" turns a missing thumb into "null", which is skipped like an empty string.
        // Otherwise the path is appended directly to the host prefix.
        boolean bol = (thumb.equals("") | thumb.equals("null"));
        if (!bol){

            String url = "http://xy.campus.example";
            thumb = url+thumb;
            Log.e("yh","thumb--"+thumb);
            Glide.with(context).load(thumb).asBitmap().into(tuIv);
        }

        return v;
    }


    /**
     * 把时间戳转为字符串
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    public void setOnClick(CampusNewsFragment mSchoolDetails){
        this.mSchoolDetails = mSchoolDetails;
    }
    public void setOnClickHot(HotCampusNewsFragment mSchoolDetails){
        this.mSchoolDetails = mSchoolDetails;
    }
    public void setOnHomeOne(HomePageFragment mSchoolDetails){
        this.mSchoolDetails = mSchoolDetails;
    }
}
