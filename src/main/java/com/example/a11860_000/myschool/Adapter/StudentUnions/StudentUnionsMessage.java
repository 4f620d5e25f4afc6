/*
 * Shows message records in swipe-menu rows, with title, content and send time, and reuses row
 * views through a ViewHolder stored as the view's tag. On each bind, getView closes any open swipe
 * menu and formats the send time. It then gives the message id, in a one-map list, to the
 * MessagesIn listener twice: once with the row layout for opening the message and once with the
 * delete button. setData only swaps the list reference, and setOnItemClicks must run before the
 * first bind.
 */
package com.example.a11860_000.myschool.Adapter.StudentUnions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.MessagesFeng;
import com.example.a11860_000.myschool.Interface.StudentUnions.MessagesIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.StudentUnion.MessageRecordFragment;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentUnionsMessage extends BaseAdapter{
    Context context;
    MessagesIn mMessagesIn;
    List<MessagesFeng.DataBean> mList;
    public StudentUnionsMessage(Context context, List<MessagesFeng.DataBean> beanList) {
        this.context = context;
        this.mList = beanList;
    }
    /**
     * Replaces the list without notifying the view. The caller must call notifyDataSetChanged so
     * that getCount and the rows pick up the new data.
     */
    public void setData(List<MessagesFeng.DataBean> beanList) {
        this.mList = beanList;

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
        ViewHolder holder = null;
        // The layout is inflated and its views looked up only when there is no recycled row.
        // Recycled rows get their cached holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_inform, null, false);
            holder.mTitle = (TextView) convertView.findViewById(R.id.Message_inform_tv_id);
            holder.mAccount = (TextView) convertView.findViewById(R.id.Message_inform_tv_id2);
            holder.mTime = (TextView) convertView.findViewById(R.id.Message_inform_tv_id3);
            holder.mRLayout = (RelativeLayout) convertView.findViewById(R.id.allRLayout_id);
            holder.mDetails = (TextView) convertView.findViewById(R.id.Message_inform_tv_id4);
            holder.mDeletes = (TextView) convertView.findViewById(R.id.work_delete_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null){
            SwipeMenuLayout swipe_activity_item = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_activity_item);
            // A recycled row can still have its swipe menu open from the message it showed before.
            // Closing it stops the delete button from appearing open on a different message.
            swipe_activity_item.smoothClose();
            MessagesFeng.DataBean child = mList.get(position);
            String id = child.getId();
            String title = child.getTitle();
            String content = child.getContent();
            String send_time = child.getSend_time();
            // send_time is read as whole seconds and scaled to milliseconds for Date, so "1500"
            // becomes 1500000. A non-numeric value throws NumberFormatException.
            long sendTime = Long.parseLong(send_time)*1000;

            holder.mTitle.setText(title);
            holder.mAccount.setText(content);
            // The millisecond value goes through a string because getStrTime parses its argument
            // back to a long.
            holder.mTime.setText(getStrTime(sendTime+""));

            // Both listener calls get the same list, and it holds only the message id under the
            // key "id".
            List<Map<String, Object>> lists = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);

            lists.add(map);
            mMessagesIn.onItemClicks(holder.mRLayout,lists);
            mMessagesIn.onItemDeletes(holder.mDeletes,lists);
        }
        return convertView;
    }

    public void setOnItemClicks(MessageRecordFragment mMessagesIn) {
        this.mMessagesIn = mMessagesIn;
    }


    private class ViewHolder {
        TextView mTitle,mAccount,mTime,mDetails,mDeletes;
        RelativeLayout mRLayout;
    }
    /**
     * Parses a millisecond timestamp string and formats it as year-month-day hour:minute in the
     * device's default time zone. A new formatter is made on each call. Input that is not numeric
     * throws NumberFormatException.
     */
    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        String time = sdf.format(new Date(l));
        return time;
    }
}
