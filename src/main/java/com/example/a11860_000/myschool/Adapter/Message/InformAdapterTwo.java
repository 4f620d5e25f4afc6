package com.example.a11860_000.myschool.Adapter.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.Message.StudentUnions;
import com.example.a11860_000.myschool.Fragment.Message.InformFragment;
import com.example.a11860_000.myschool.Interface.CallBack.MessagesTwo;
import com.example.a11860_000.myschool.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社团/学生会通知：标题、内容、时间，左滑删除。点击和删除都交给 MessagesTwo
 */
public class InformAdapterTwo extends BaseAdapter {
    Context context;
    MessagesTwo mMessagesTwo;
    List<StudentUnions.DataBean> mList;

    public InformAdapterTwo(Context context, List<StudentUnions.DataBean> beanList) {
        this.context = context;
        this.mList = beanList;
    }

    public void setData(List<StudentUnions.DataBean> beanList) {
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
        StudentUnions.DataBean child = mList.get(position);
        //--时间是秒，转成毫秒
        long sendTime = Long.parseLong(child.getSend_time()) * 1000;

        holder.mTitle.setText(child.getTitle());
        holder.mAccount.setText(child.getContent());
        holder.mTime.setText(getStrTime(sendTime + ""));

        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("rec_id", child.getRec_id());
        lists.add(map);
        mMessagesTwo.unClick(holder.mRLayout, lists);
        mMessagesTwo.onDelsetes(holder.mDeletes, lists);
        return convertView;
    }

    public void setOnClick(InformFragment mMessagesTwo) {
        this.mMessagesTwo = mMessagesTwo;
    }

    private class ViewHolder {
        TextView mTitle, mAccount, mTime, mDeletes;
        RelativeLayout mRLayout;
        SwipeMenuLayout mSwipe;
    }

    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }
}
