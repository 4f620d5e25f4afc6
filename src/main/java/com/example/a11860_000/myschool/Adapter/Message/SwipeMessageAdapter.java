/*
 * Base for message lists whose rows swipe open to show a delete button. getView reuses convertView
 * through a ViewHolder, closes any swipe menu left open, and fills title, content and formatted
 * time from the three abstract getters. It then calls handOn so the subclass can hook the row and
 * its delete button to its own host. Subclasses supply only the field mapping and that hook.
 */
package com.example.a11860_000.myschool.Adapter.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息列表的一行（item_message_inform）：标题、内容、时间，左滑删除。行的点击和删除交给宿主
 */
abstract class SwipeMessageAdapter<T> extends BaseAdapter {
    Context context;
    List<T> mList;

    /**
     * Package-private, so only subclasses in this package can create it.
     */
    SwipeMessageAdapter(Context context, List<T> beanList) {
        this.context = context;
        this.mList = beanList;
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<T> beanList) {
        this.mList = beanList;
    }

    //--一行的标题、内容、时间(秒)
    abstract String title(T child);

    abstract String content(T child);

    /**
     * Must return seconds since the epoch as a decimal string; getView parses it and multiplies it
     * by 1000.
     */
    abstract String time(T child);

    //--把这一行和它的删除按钮交给宿主
    abstract void handOn(RelativeLayout row, TextView delete, T child);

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
        ViewHolder holder = null;
        // For a new row, the views are looked up once and kept in the tag; a recycled row reads
        // them back instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_inform, null, false);
            holder.mTitle = (TextView) convertView.findViewById(R.id.Message_inform_tv_id);
            holder.mAccount = (TextView) convertView.findViewById(R.id.Message_inform_tv_id2);
            holder.mTime = (TextView) convertView.findViewById(R.id.Message_inform_tv_id3);
            holder.mRLayout = (RelativeLayout) convertView.findViewById(R.id.allRLayout_id);
            holder.mDeletes = (TextView) convertView.findViewById(R.id.work_delete_id);
            holder.mSwipe = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_activity_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //--复用的行可能还是滑开的
        holder.mSwipe.smoothClose();
        // Example: time "1500000000" is parsed and multiplied by 1000 to give 1500000000000 ms.
        // getStrTime then formats that as yyyy-MM-dd HH:mm in the default time zone.
        T child = mList.get(position);
        //--时间是秒，转成毫秒
        long sendTime = Long.parseLong(time(child)) * 1000;

        holder.mTitle.setText(title(child));
        holder.mAccount.setText(content(child));
        holder.mTime.setText(getStrTime(sendTime + ""));
        handOn(holder.mRLayout, holder.mDeletes, child);
        return convertView;
    }

    /**
     * Holds one row's six views, stored as that row's tag so a recycled row can read them back.
     */
    private class ViewHolder {
        TextView mTitle, mAccount, mTime, mDeletes;
        RelativeLayout mRLayout;
        SwipeMenuLayout mSwipe;
    }

    /**
     * Expects milliseconds as a decimal string and throws NumberFormatException otherwise. A fresh
     * formatter is built on each call.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }
}
