/*
 * Lists announcements. getView builds a fresh message_adapter_item row, shows the title and the
 * add_time formatted as "yyyy-MM-dd HH:mm", and passes the row layout to the Announcement callback
 * with a one-entry map of id, title, content and that formatted time. setonTextViewCheck must
 * store the MessageFragment host before rows are drawn, since every built row calls it.
 */
package com.example.a11860_000.myschool.Adapter.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Adapter.Inter.Announcement;
import com.example.a11860_000.myschool.Feng.Message.Notice;
import com.example.a11860_000.myschool.Fragment.Message.MessageFragment;
import com.example.a11860_000.myschool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告列表：标题和时间。点击交给 Announcement，详情页用行里的标题、内容、时间
 */
public class MessageAdapter extends BaseAdapter {
    Context context;
    List<Notice.DataBean> mList;
    Announcement mAnnouncement;

    public MessageAdapter(Context context, List<Notice.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.message_adapter_item, null);
        TextView mTitle = (TextView) v.findViewById(R.id.message_tv_id1);
        TextView mTime = (TextView) v.findViewById(R.id.message_tv_id2);
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.message_rl_id);

        // Each row reads its bean by position; the adapter keeps the list reference from the
        // constructor and has no way to replace it.
        Notice.DataBean dataBean = mList.get(position);
        int id = dataBean.getId();
        String title = dataBean.getTitle();
        String content = dataBean.getContent();
        //--时间是秒，转成毫秒
        String time = getStrTime(Long.parseLong(dataBean.getAdd_time()) * 1000 + "");

        mTitle.setText(title);
        mTime.setText(time);

        List<Map<String, Object>> myList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // id is stored as an Integer from getId, while title, content and time are Strings, so the
        // host has to cast each value to its own type.
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        map.put("time", time);
        myList.add(map);
        mAnnouncement.unClick(mLayout, myList);
        return v;
    }

    /**
     * Takes milliseconds as a decimal string; Long.valueOf throws NumberFormatException on
     * anything else. Example: "1500000000000" is formatted in the device's default time zone. A
     * new SimpleDateFormat is created per call, so no formatter is shared between calls.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }

    public void setonTextViewCheck(MessageFragment mAnnouncement) {
        this.mAnnouncement = mAnnouncement;
    }
}
