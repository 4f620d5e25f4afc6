/*
 * Fills a list with job postings that are in progress: each PartTimeJob.DataBean becomes a row
 * with title, address, content, daily wage, a relative age and a Glide-loaded company logo. A flag
 * given to the constructor can force the list to report zero rows. Otherwise getView reads the
 * caller's list by position. Each row passes its finish label, its RelativeLayout and the record's
 * id and company_id to the GroupInformationTu listener, so setMyOnclick must be called first.
 * Static helpers convert between date text and epoch milliseconds.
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
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.UnderwayFragment;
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

public class UnderwayFragmentAdapter extends BaseAdapter {
    Context context;
    /**
     * Not copied; the adapter reads the caller's list each time it is asked for a count or a row.
     */
    List<PartTimeJob.DataBean>mDateBeanList;
    /**
     * Assigned in setMyOnclick; getView calls it for every row without checking for null.
     */
    GroupInformationTu mGroupInformationTu;
    String time;
/**
 * Mode flag from the constructor: 1 hides every row, and any other value shows the whole list.
 */
int ij;
    public UnderwayFragmentAdapter(Context context, List<PartTimeJob.DataBean> mDateBeanList,int i) {
        this.context=context;
        this.mDateBeanList=mDateBeanList;
        this.ij=i;
    }

    @Override
    public int getCount() {
        // With ij = 1 the ListView asks for no rows, so getView never runs and the listener is
        // never called, whatever the list holds.
        if (ij==1){
            return 0;
        }else {
            return mDateBeanList.size();
    }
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
        // Each call inflates a new row and never reuses convertView, so every row starts from the
        // layout's defaults.
        View v= LayoutInflater.from(context).inflate(R.layout.mine_underway_fragment_adapter_item,null);
        RoundImageView mufitem_iv_id=v.findViewById(R.id.mufitem_iv_id);
        TextView mTitle=v.findViewById(R.id.mufitem_tv_id1);
        TextView mAddress=v.findViewById(R.id.mufitem_tv_id2);
        TextView mStartTime=v.findViewById(R.id.mufitem_tv_id3);
        TextView mWage=v.findViewById(R.id.mufitem_tv_id5);
        TextView mContent=v.findViewById(R.id.mufitem_tv_id6);
        TextView mFinish=v.findViewById(R.id.mufitem_tv_id4);

        RelativeLayout mRLayout=v.findViewById(R.id.carriedout_rlayout_id);
        RelativeLayout layout=v.findViewById(R.id.all_rlayout_id);

        PartTimeJob.DataBean mDateBean=mDateBeanList.get(position);
        int id=mDateBean.getId();
        final int company_id = mDateBean.getCompany_id();
        Object address=mDateBean.getAddress();
        String title=mDateBean.getTitle();
        String content=mDateBean.getContent();
        String wage=mDateBean.getWage();
        // Appending "" maps a null logo to "null", which the image check below excludes.
        String tu=mDateBean.getCompany_logo()+"";
        String end=""+mDateBean.getEnd();
        final Long start_time =mDateBean.getAdd_time();
        // Now is converted to seconds so that it can be subtracted from add_time, which this code
        // treats as seconds.
        long timeOne = new Date().getTime()/1000;
        long times=timeOne-start_time;
        // Age of the posting in the largest whole unit
        if (times/60/60/24/365>=1){
            // Years are fixed 365-day spans, truncated: 1000 days shows 2年前.
            time=times/60/60/24/365+"年前";
        }else if (times/60/60/24>=1){
            time=times/60/60/24+"天前";
        }else if (times/60/60>=1){
            // Example: times = 7300 gives 7300/3600 = 2 hours, shown as 2小时前.
            time=times/60/60+"小时前";
        }else if (times/60>=1){
            time=times/60+"分前";
        }else {
            time=Math.max(times,0)+"秒前";
        }
        // If fewer than one second has passed, or add_time is ahead of the device clock, the age
        // shows as 0秒前.
        mStartTime.setText(time);
        mTitle.setText(title);
        mAddress.setText(address+"");
        mContent.setText(content);
        // The wage text gets a per-day suffix appended.
        mWage.setText(wage+"/日");
        final int finalId = id;
        final int finalCompany_id = company_id;

        List<Map<String,Object>>mList=new ArrayList<>();
        Map<String,Object>map=new HashMap<>();
        // Unlike the other two adapters, id and company_id are stored as Integer objects rather
        // than strings, so code reading this map gets numbers.
        map.put("id", finalId);
        map.put("company_id", finalCompany_id);
        mList.add(map);
        // The listener is called before the logo load; since the row is new, the order does not
        // change what either step sees.
        mGroupInformationTu.Onclick(mFinish,mRLayout,mList);
        // The image is loaded only for a logo value that is neither empty nor "null".
        if (!(tu.equals("")|tu.equals("null"))){
            String tp="http://img.example/";
            tu=tp+tu;
            Glide
                    .with(context)
                    .load(tu)
                    .asBitmap()
                    .into(mufitem_iv_id);
        }
        return v;
    }

    /**
     * Parses yyyy年MM月dd日 text into epoch milliseconds as decimal text, using the default time
     * zone. Any exception, including a parse failure, is only printed, so the caller receives
     * null.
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
     * cc_time must be numeric millisecond text, or Long.valueOf throws an uncaught
     * NumberFormatException. The date is printed as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }
    /**
     * UnderwayFragment must implement GroupInformationTu for this assignment; call it before
     * attaching the adapter, unless ij is 1.
     */
    public void setMyOnclick(UnderwayFragment underwayFragment) {
        this.mGroupInformationTu=underwayFragment;
    }
}
