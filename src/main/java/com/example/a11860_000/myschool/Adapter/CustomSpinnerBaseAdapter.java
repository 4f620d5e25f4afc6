/*
 * Feeds a spinner from a String array. The row count is the array length, getItem returns the
 * string at the position, and getView inflates a fresh one_item row showing that string. The array
 * reference is stored as given, so writes into the same array show up the next time rows are
 * built.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

/**
 * 下拉框的默认数据：每一行显示数组中的一个字符串
 */
public class CustomSpinnerBaseAdapter extends BaseAdapter {
    Context context;
    String[] mItems;

    public CustomSpinnerBaseAdapter(Context context, String[] mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        // Valid positions run from 0 to length minus 1. Any other position makes the array access
        // throw ArrayIndexOutOfBoundsException.
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.one_item, null);
        TextView tv = (TextView) v.findViewById(R.id.one_tv);
        tv.setText(mItems[position]);
        return v;
    }
}
