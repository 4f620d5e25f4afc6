/*
 * Callback through which MessageAdapter hands each announcement row's layout, plus a one-entry map
 * of that row's id, title, content and formatted time, to the host.
 */
package com.example.a11860_000.myschool.Adapter.Inter;

import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * 公告列表的回调：MessageAdapter 把每一行的布局和该行数据交给实现者
 */
public interface Announcement {
    void unClick(RelativeLayout relativeLayout, List<Map<String, Object>> list);
}
