/*
 * Fills a list with one row per payment record. Each getView call inflates a new row, picks a
 * sign, a colour and a label from the record's cat code, shows the sch__order value as the amount,
 * and formats payment_time as a date and time. The adapter keeps the list it was given, so the
 * owner's later changes show after notifyDataSetChanged. getStrTime is the static helper that
 * takes a millisecond timestamp as a string.
 */
package com.example.a11860_000.myschool.Adapter.Account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.Account.PaymentDetails;
import com.example.a11860_000.myschool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    Context context;
    List<PaymentDetails.DataBean> mlist;

    public AccountAdapter(Context context, List<PaymentDetails.DataBean> mlist) {
        this.context=context;
        this.mlist=mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.account_item,null);

        TextView mTime = (TextView) v.findViewById(R.id.time_id);
        TextView mContent = (TextView) v.findViewById(R.id.content_id);
        TextView mSymbol = (TextView) v.findViewById(R.id.symbol_id);
        TextView mSum = (TextView) v.findViewById(R.id.sum_id);

        PaymentDetails.DataBean dataBean = mlist.get(position);
        String type = dataBean.getType();
        String cat = dataBean.getCat();
        String payment_time = dataBean.getPayment_time();
        // payment_time is in seconds, and multiplying by 1000 gives milliseconds, so "1500000000"
        // becomes 1500000000000. A null or non-numeric value throws NumberFormatException and the
        // row is not drawn.
        long payment_times = Long.parseLong(payment_time)*1000;
        String sch_order = dataBean.getSch__order();

        // Codes 1 and 3 give a red plus, 2 and 5 a gray minus, 4 no sign and a status suffix on
        // the label, and 6 a red plus with another suffix. Any other code, or null, leaves sign,
        // colours and label as the layout inflates them, while amount and time are still set.
        if (cat!=null){
            if (cat.equals("1")|cat.equals("3")){
                mSymbol.setText("+");
                mSymbol.setTextColor(Color.RED);
                mSum.setTextColor(Color.RED);
                mContent.setText(type);
            }else if (cat.equals("2")|cat.equals("5")){
                mSymbol.setText("-");
                mSymbol.setTextColor(Color.GRAY);
                mSum.setTextColor(Color.GRAY);
                mContent.setText(type);
            }else if (cat.equals("4")){
                mSymbol.setText("");
                mSymbol.setTextColor(Color.GRAY);
                mSum.setTextColor(Color.GRAY);
                mContent.setText(type+"(提现中)");
            }else if (cat.equals("6")){
                mSymbol.setText("+");
                mSymbol.setTextColor(Color.RED);
                mSum.setTextColor(Color.RED);
                mContent.setText(type+"(已拒绝)");
            }
        }
        mSum.setText(sch_order);
        mTime.setText(getStrTime(payment_times+""));
        return v;
    }
    /*
 * 将时间戳转换为时间
 */
    public static String getStrTime(String timeStamp){
        // Uses the device's default time zone, so one timestamp shows different clock times on
        // phones set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = Long.valueOf(timeStamp);
        String time = sdf.format(new Date(l));
        return time;
    }
}
