/*
 * Shows club activities in a list. For each position, getView builds a fresh
 * items_group_fragment_adapter_item row and fills in the title, the content and a relative age
 * label computed from the item's add_time in seconds. When a thumbnail path exists, it loads the
 * image with Glide. The sign-up TextView and the row layout go to the OnTLayoutFour callback,
 * together with a one-entry map of the activity id, "zuzhi_id" and "sigup". One of setOnClick,
 * setHotOnClick or onTLayoutFour must be called before rows are drawn; all three write the same
 * field, so the last call wins.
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
import com.example.a11860_000.myschool.Feng.Group.ActivityMessage;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ClubActivityFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotClubActivityFragment;
import com.example.a11860_000.myschool.Fragment.HomePageFragment;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutFour;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社团活动列表：图片、标题、发布时间、内容。每一行的报名按钮和布局交给 OnTLayoutFour
 */
public class ClubActivityFragmentAdapter extends BaseAdapter {
    Context context;
    List<ActivityMessage.DataBean> dataBeanList;
    OnTLayoutFour mOnTLayoutFour;
    /**
     * Holds the label of the row being built. Every getView call overwrites it, so it carries
     * nothing from one row to the next.
     */
    String time;

    public ClubActivityFragmentAdapter(Context context, List<ActivityMessage.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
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
        TextView applyFor = (TextView) v.findViewById(R.id.items_group_tv_id5);//报名
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id);

        ActivityMessage.DataBean dataBean = dataBeanList.get(position);
        String id = dataBean.getId();
        String title = dataBean.getTitle();
        String content = dataBean.getContent();
        String tu = dataBean.getThumb() + "";
        // add_time is a string of seconds since the epoch. Long.parseLong throws
        // NumberFormatException when it is not a plain integer, null and empty included.
        long add_time = Long.parseLong(dataBean.getAdd_time());

        //--发布时间（秒）距现在多久
        long timeOne = new Date().getTime() / 1000;
        // Every step uses integer division and truncates, and the largest unit whose count reaches
        // 1 is chosen, with years taken as 365 days. Example: times = 90000 gives 90000/60/60 = 25
        // hours, and 25/24 = 1, so the label is "1天前". times = 3599 gives 59 minutes, so "59分前".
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
            // A publish time in the future gives a negative difference. Every quotient above is
            // then below 1, and Math.max clamps the label to "0秒前".
            time = Math.max(times, 0) + "秒前";
        }

        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);

        //--活动id、社团id、是否报名
        List<Map<String, Object>> mList = new ArrayList<>();
        // All values are turned into strings with "", so a null id or zuzhi_id reaches the
        // callback as the text "null". The callback reads them under the keys "id", "zuzhi_id" and
        // "sigup".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id + "");
        map.put("zuzhi_id", "" + dataBean.getZuzhi_id());
        map.put("sigup", "" + dataBean.getSigup());
        mList.add(map);
        mOnTLayoutFour.OnTabLayoutFour(applyFor, mLayout, mList);

        // getThumb() + "" turns a null thumbnail into "null". Both that value and an empty string
        // skip loading, which leaves the layout's default image. Any other value is a relative
        // path; it is prefixed with the image host and loaded as a bitmap.
        if (!(tu.equals("") | tu.equals("null"))) {
            tu = "http://school.example" + tu;
            Glide.with(context).load(tu).asBitmap().into(mTu);
        }
        return v;
    }

    /**
     * Each of the three setters accepts a different host type and stores it as the shared
     * OnTLayoutFour, so each of those hosts must implement that interface.
     */
    public void setOnClick(ClubActivityFragment mOnTLayoutFour) {
        this.mOnTLayoutFour = mOnTLayoutFour;
    }

    public void setHotOnClick(HotClubActivityFragment mOnTLayoutFour) {
        this.mOnTLayoutFour = mOnTLayoutFour;
    }

    public void onTLayoutFour(HomePageFragment mOnTLayoutFour) {
        this.mOnTLayoutFour = mOnTLayoutFour;
    }
}
