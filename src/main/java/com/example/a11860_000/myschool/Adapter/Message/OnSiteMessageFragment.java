/*
 * Maps site messages sent by companies onto SwipeMessageAdapter's row: the company name is the
 * title, then the content, and add_time in seconds is the time. handOn gives the row layout and
 * the delete button to the Messages host with the message's id. setOnClick must store the
 * OnSiteMessage host before the list draws, because each bound row calls both of its hooks.
 */
package com.example.a11860_000.myschool.Adapter.Message;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.Message.OnSiteMessageFeng;
import com.example.a11860_000.myschool.Fragment.Message.OnSiteMessage;
import com.example.a11860_000.myschool.Interface.CallBack.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站内信（企业发给用户）：企业名、内容、时间，左滑删除。点击和删除都交给 Messages
 */
public class OnSiteMessageFragment extends SwipeMessageAdapter<OnSiteMessageFeng.DataBean> {
    Messages mMessages;

    public OnSiteMessageFragment(Context context, List<OnSiteMessageFeng.DataBean> beanList) {
        super(context, beanList);
    }

    @Override
    String title(OnSiteMessageFeng.DataBean child) {
        return child.getCompany_name();
    }

    @Override
    String content(OnSiteMessageFeng.DataBean child) {
        return child.getContent();
    }

    @Override
    String time(OnSiteMessageFeng.DataBean child) {
        // Seconds as a decimal string; the base class multiplies the value by 1000 before
        // formatting.
        return child.getAdd_time();
    }

    @Override
    void handOn(RelativeLayout row, TextView delete, OnSiteMessageFeng.DataBean child) {
        // The key here is "id", not the "rec_id" used by the notice adapters. The delete hook is
        // Messages.onDeletes, not MessagesTwo.onDelsetes.
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("id", child.getId());
        lists.add(map);
        mMessages.unClick(row, lists);
        mMessages.onDeletes(delete, lists);
    }

    public void setOnClick(OnSiteMessage mMessages) {
        this.mMessages = mMessages;
    }
}
