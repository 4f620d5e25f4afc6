/*
 * Lists job postings that are under review, building one row per PartTimeJob.DataBean with title,
 * address, content, daily wage, a relative age and the company logo fetched by Glide. getCount and
 * getView work directly on the list passed to the constructor. Each row's finish label and
 * RelativeLayout go to the GroupInformationTu listener, with a map of id, company_id and the row's
 * position. Because getView calls that listener unconditionally, setItemOnClick has to run before
 * rows are drawn. Static helpers turn date text into epoch milliseconds and back.
 */
package com.example.a11860_000.myschool.Adapter.MyJob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.PartTimeJob;
import com.example.a11860_000.myschool.Fragment.Mine.ToAuditFragment;
import com.example.a11860_000.myschool.Interface.CallBack.GroupInformationTu;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnderReviewAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the caller's list and this adapter see the same elements.
     */
    List<PartTimeJob.DataBean>mDateBeanList;
    /**
     * Filled by setItemOnClick; a row drawn before then fails at the listener call.
     */
    GroupInformationTu mGroupInformationTu;
    /**
     * Overwritten by every getView call and only used within that call.
     */
    String time;
    public UnderReviewAdapter(Context context, List<PartTimeJob.DataBean> mDateBeanList) {
        this.context=context;
        this.mDateBeanList=mDateBeanList;
    }

    @Override
    public int getCount() {
        return mDateBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; a position indexes mDateBeanList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated per call without reusing convertView, so stale images cannot
        // carry over between rows.
        View v= LayoutInflater.from(context).inflate(R.layout.audit_item,null);
        RoundImageView mufitem_iv_id=v.findViewById(R.id.audit_iv_id);
        TextView mTitle=v.findViewById(R.id.audit_tv_id1);
        TextView mAddress=v.findViewById(R.id.audit_tv_id2);
        TextView mStartTime=v.findViewById(R.id.audit_tv_id3);
        TextView mWage=v.findViewById(R.id.audit_tv_id5);
        TextView mContent=v.findViewById(R.id.audit_tv_id6);
        TextView mFinish=v.findViewById(R.id.audit_tv_id4);
        RelativeLayout mRLayout=v.findViewById(R.id.audit_rlayout_id);

        PartTimeJob.DataBean mDateBean=mDateBeanList.get(position);
        mDateBean.getAid();
        final int id = mDateBean.getId();
        final int company_id = mDateBean.getCompany_id();
        Object address=mDateBean.getAddress();
        String title=mDateBean.getTitle();
        String content=mDateBean.getContent();
        String wage=mDateBean.getWage();
        // A null logo becomes the string "null" here, which is why the check below tests for it.
        String tu=mDateBean.getCompany_logo()+"";
        long add_time =mDateBean.getAdd_time();
        // Dividing by 1000 puts now in seconds, matching add_time in the subtraction.
        long timeOne = new Date().getTime()/1000;
        long times=timeOne-add_time;
        // Age of the posting in the largest whole unit
        if (times/60/60/24/365>=1){
            // Example: 400 days gives times/60/60/24/365 = 1, so the label is 1年前; the remaining
            // 35 days are dropped.
            time=times/60/60/24/365+"年前";
        }else if (times/60/60/24>=1){
            time=times/60/60/24+"天前";
        }else if (times/60/60>=1){
            time=times/60/60+"小时前";
        }else if (times/60>=1){
            // Example: times = 125 fails the hour test, and 125/60 = 2 gives 2分前.
            time=times/60+"分前";
        }else {
            time=Math.max(times,0)+"秒前";
        }
        // A difference under one second, or a negative one, shows as 0秒前.
        mStartTime.setText(time);
        mTitle.setText(title);
        mAddress.setText(address+"");
        mContent.setText(content);
        // The wage is shown with a per-day suffix appended to the raw value.
        mWage.setText(wage+"/日");
        // Glide is only called when a logo value exists; otherwise the placeholder from the layout
        // stays.
        if (!(tu.equals("")|tu.equals("null"))){
            String tp="http://img.example/";
            tu=tp+tu;
            Glide
                    .with(context)
                    .load(tu)
                    .asBitmap()
                    .into(mufitem_iv_id);
        }
        List<Map<String,Object>>mList=new ArrayList<>();
        Map<String,Object>map=new HashMap<>();
        map.put("id",id+"");
        map.put("company_id",company_id+"");
        // Besides id and company_id, the row's list position is passed as a string, so the
        // listener can tell which list entry the row shows.
        map.put("position",position+"");
        mList.add(map);
        mGroupInformationTu.Onclick(mFinish,mRLayout,mList);
        return v;
    }

    /**
     * Turns yyyy年MM月dd日 text into epoch milliseconds as a string, in the default time zone. Any
     * exception, such as a parse error, is printed and the result stays null.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date d;
        try{
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        }catch (ParseException e) {
            e.printStackTrace();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Accepts only numeric millisecond text, because a NumberFormatException from Long.valueOf
     * escapes. The output uses yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }
    /**
     * The fragment becomes the row listener, which compiles only because ToAuditFragment is a
     * GroupInformationTu.
     */
    public void setItemOnClick(ToAuditFragment auditFragment) {
        this.mGroupInformationTu=auditFragment;
    }
}
