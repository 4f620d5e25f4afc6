/*
 * Same shape as Messages but a separate type, with its delete method named onDelsetes.
 * Implementations must use that exact name to override it.
 */
package com.example.a11860_000.myschool.Interface.CallBack;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface MessagesTwo {

    void unClick(RelativeLayout relativeLayout, List<Map<String, Object>> list);

    void onDelsetes(TextView relativeLayout, List<Map<String, Object>> list);
}
