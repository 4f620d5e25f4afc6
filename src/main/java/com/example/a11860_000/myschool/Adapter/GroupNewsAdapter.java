/*
 * Builds news list rows from GroupNews records, each showing a title rendered as HTML, the post
 * time, the read count and an optional thumbnail. The item's article_id is wrapped in a one-map
 * list and passed, with the row layout and the title view, to the SchoolDetails set via
 * setOnItemClick. That setter must be called before rows are drawn, because getView uses it
 * unconditionally.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.GroupNews;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemsGroupFragmentThree;
import com.example.a11860_000.myschool.Interface.NewsDetails.SchoolDetails;
import com.example.a11860_000.myschool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupNewsAdapter extends BaseAdapter {
    Context context;
    SchoolDetails mSchoolDetails;
    List<GroupNews.DataBean> mList;

    public GroupNewsAdapter(Context context, List<GroupNews.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.group_news_item, null);
        ImageView mTu = (ImageView) v.findViewById(R.id.news_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.news_tv_id2);
        TextView mTime = (TextView) v.findViewById(R.id.time_id2);
        TextView mSum = (TextView) v.findViewById(R.id.sum_ids2);
        RelativeLayout mRelativeLayout = (RelativeLayout) v.findViewById(R.id.group_news_rl_id);
        GroupNews.DataBean dataBean = mList.get(i);
        String title = dataBean.getTitle();//标题
        String thumb = "" + dataBean.getThumb();//图片
        int article_id = dataBean.getArticle_id();
        String add_time = dataBean.getAdd_time();//时间
        String click = dataBean.getClick();//阅读量

        // add_time is in seconds; it is scaled to milliseconds, e.g. 1500000000 to 1500000000000,
        // then formatted by getStrTime. A null or non-numeric value throws.
        long mAdd_time = 1000 * Long.parseLong(add_time);
        mTime.setText(getStrTime(mAdd_time + ""));
        mSum.setText(click);//阅读量
        /*标题按HTML显示*/
        StringBuilder sbtit = new StringBuilder(title);
        mTitle.setText(Html.fromHtml(sbtit.toString()));
        mTitle.setMovementMethod(LinkMovementMethod.getInstance());
        /*添加点击事件的对象*/
        List<Map<String, Object>> myList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // article_id goes in as an Integer, while the other adapters store their map values as
        // strings.
        map.put("article_id", article_id);
        myList.add(map);
        mSchoolDetails.OnDetailsClick(mRelativeLayout, mTitle, myList);
        // The concatenation above turns a null thumb into the text "null", so both that and an
        // empty string skip image loading.
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://campus.example" + thumb;
            Glide.with(context).load(thumb).asBitmap().into(mTu);
        }
        return v;
    }

    //日期格式
    public static String getStrTime(String timeStamp) {
        String date;
        // Uses the device's default time zone, so the same timestamp can show different clock
        // times on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        date = sdf.format(new Date(l));
        return date;
    }

    public void setOnItemClick(ItemsGroupFragmentThree mSchoolDetails) {
        this.mSchoolDetails = mSchoolDetails;
    }
}
