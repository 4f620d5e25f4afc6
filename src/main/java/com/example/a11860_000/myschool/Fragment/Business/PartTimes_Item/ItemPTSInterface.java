/*
 * Lets an adapter hand a row layout and its data to a fragment for click handling.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

public interface ItemPTSInterface {

    void Onclick(LinearLayout mLinearLayout, List<Map<String, Object>> list);
}
