/*
 * Maps student-union and club notices onto SwipeMessageAdapter's row: title, content and send_time
 * fill the three texts. handOn gives the row layout and the delete button to the MessagesTwo host
 * with the notice's rec_id. setOnClick must store the InformFragment before the list draws,
 * because each bound row calls the host twice.
 */
package com.example.a11860_000.myschool.Adapter.Message;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.Message.StudentUnions;
import com.example.a11860_000.myschool.Fragment.Message.InformFragment;
import com.example.a11860_000.myschool.Interface.CallBack.MessagesTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社团/学生会通知：标题、内容、时间，左滑删除。点击和删除都交给 MessagesTwo
 */
public class InformAdapterTwo extends SwipeMessageAdapter<StudentUnions.DataBean> {
    MessagesTwo mMessagesTwo;

    public InformAdapterTwo(Context context, List<StudentUnions.DataBean> beanList) {
        super(context, beanList);
    }

    @Override
    String title(StudentUnions.DataBean child) {
        return child.getTitle();
    }

    @Override
    String content(StudentUnions.DataBean child) {
        return child.getContent();
    }

    @Override
    String time(StudentUnions.DataBean child) {
        // Returns seconds as a decimal string; the base class multiplies the value by 1000 to get
        // milliseconds.
        return child.getSend_time();
    }

    @Override
    void handOn(RelativeLayout row, TextView delete, StudentUnions.DataBean child) {
        // One shared one-entry map under "rec_id" goes to both unClick and onDelsetes, so clicking
        // a row and deleting it target the same record.
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("rec_id", child.getRec_id());
        lists.add(map);
        mMessagesTwo.unClick(row, lists);
        mMessagesTwo.onDelsetes(delete, lists);
    }

    public void setOnClick(InformFragment mMessagesTwo) {
        this.mMessagesTwo = mMessagesTwo;
    }
}
