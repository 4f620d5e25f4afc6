/*
 * Two callbacks for a message list, row click and delete tap, each receiving the clicked view and
 * the list rows as maps.
 */
package com.example.a11860_000.myschool.Interface.StudentUnions;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface MessagesIn {
    //消息接口里list初次加载的点击事件
    void onItemClicks(RelativeLayout r3, List<Map<String, Object>> list);
    //消息接口 的 点击删除
    void onItemDeletes(TextView tv,List<Map<String,Object>> list);
}
