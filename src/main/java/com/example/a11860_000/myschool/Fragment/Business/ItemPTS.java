/*
 * Callback through which a list adapter hands its host one item's data and row layout so the host
 * can wire clicks.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * 发布兼职列表页接口
 */

public interface ItemPTS {

    void OnItemCheckChangeListener(List<Map<String, Object>> list, RelativeLayout mLayout);

}
