/*
 * Lists the clubs of the user's school. For each position, getView builds a fresh
 * items_group_fragment_adapter_item row and fills in the club name, the introduction and a
 * relative age label from add_time in seconds. It loads the thumbnail with Glide when one is set.
 * The apply TextView and the row layout go to the GroupTwoIn callback with a one-entry map holding
 * the club id. setOnClick must store the ItemsGroupFragmentTw host before rows are drawn, because
 * every built row calls it.
 */
package com.example.a11860_000.myschool.Adapter.Group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Group.GroupCommunity;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemsGroupFragmentTw;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本校社团报名列表：图片、社团名、发布时间、简介。每一行的申请按钮和布局交给 GroupTwoIn
 */
public class ItemsGroupFragmentAdapter extends BaseAdapter {
    /**
     * Reused scratch value for the age label. Each getView call overwrites it before the label is
     * shown.
     */
    String time;
    Context context;
    List<GroupCommunity.DataBean> mlist;
    GroupTwoIn mGroupTwoIn;

    public ItemsGroupFragmentAdapter(Context context, List<GroupCommunity.DataBean> mlist) {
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
        TextView applyFor = (TextView) v.findViewById(R.id.items_group_tv_id5);//申请
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id);

        GroupCommunity.DataBean dataBean = mlist.get(position);
        String id = dataBean.getId();
        String title = dataBean.getClub_name();
        String content = dataBean.getIntroduce();
        String thumb = dataBean.getThumb() + "";
        // Seconds since the epoch, given as a string. A value that is not a plain integer makes
        // parseLong throw NumberFormatException.
        long add_time = Long.parseLong(dataBean.getAdd_time());

        //--发布时间（秒）距现在多久
        long timeOne = new Date().getTime() / 1000;
        // The first unit whose truncated count reaches 1 is chosen. Example: times = 40000000
        // gives 666666 minutes, 11111 hours, 462 days, and 462/365 = 1, so the label is "1年前". A
        // future add_time gives a negative difference, which ends up as "0秒前".
        long times = timeOne - add_time;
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

        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);

        //--社团id
        List<Map<String, Object>> mListView = new ArrayList<>();
        // The only key is "id", holding the club id as a string; a null id becomes the text
        // "null".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id + "");
        mListView.add(map);
        mGroupTwoIn.Onclick(applyFor, mLayout, mListView);

        // A null thumbnail becomes "null" through concatenation. Both that and an empty string
        // skip the Glide load; otherwise the relative path is prefixed with the image host.
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://school-app.example" + thumb;
            Glide.with(context).load(thumb).asBitmap().into(mTu);
        }
        return v;
    }

    public void setOnClick(ItemsGroupFragmentTw instance) {
        this.mGroupTwoIn = instance;
    }
}
