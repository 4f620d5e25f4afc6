/*
 * Callback contract: one hook gets a TextView, a RelativeLayout and a list of maps; the other gets
 * only the list.
 */
package com.example.a11860_000.myschool.Interface;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public interface CollectGroupInformationTu {
    public void Onclick( TextView tvme, RelativeLayout Rell,List<Map<String,Object>> mapList);
    public void onClickListenerDelete(List<Map<String,Object>> mapList);
}
