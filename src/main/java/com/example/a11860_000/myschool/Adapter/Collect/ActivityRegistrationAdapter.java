/*
 * Fills a swipe-to-delete list of collected activity registrations, one row per
 * ActivityRegistration.DataBean with title, content, a relative age such as hours or days ago, and
 * an optional Glide thumbnail. Each row's fields go into a one-entry list that is handed, with the
 * apply button and row layout, to the CollectGroupInformationTu callback from setOnClick, and sent
 * back to it when delete is tapped. setOnClick must run before the first draw, as getView calls
 * Onclick unguarded.
 */
package com.example.a11860_000.myschool.Adapter.Collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Collect.ActivityRegistration;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect.CollectEnrollmentFragment;
import com.example.a11860_000.myschool.Interface.CollectGroupInformationTu;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRegistrationAdapter extends BaseAdapter {

    public ActivityRegistrationAdapter(Context context, List<ActivityRegistration.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    Context context;
    List<ActivityRegistration.DataBean> dataBeanList;
    CollectGroupInformationTu mCollectGroupInformationTu;
    String time;
    long dateTimess;
    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v =LayoutInflater.from(context).inflate(R.layout.collect_activity_enrol_item,null);

        RoundImageView mTu = v.findViewById(R.id.activity_enrol_group_iv_id);
        TextView mTitle = v.findViewById(R.id.activity_enrol_group_tv_id1);
        TextView mTime = v.findViewById(R.id.activity_enrol_group_tv_id2);
        TextView mContent = v.findViewById(R.id.activity_enrol_group_tv_id6);


        final TextView applyFor = v.findViewById(R.id.activity_enrol_group_tv_id5);
        RelativeLayout mLayout = v.findViewById(R.id.activity_enrol_layout_rl_id);
        TextView mDelete = v.findViewById(R.id.work_delete_activity_id);
        SwipeMenuLayout mSwipe = v.findViewById(R.id.swipe_activity_item2);

        // Starts the swipe menu closed so the delete action stays hidden until the row is swiped.
        mSwipe.smoothClose();
        ActivityRegistration.DataBean dataBean =dataBeanList.get(position);
        long dateTimes = dataBean.getAdd_time();
        String title = dataBean.getTitle();
        String content = dataBean.getContent();
       final  int id = dataBean.getId();
        String tu = ""+dataBean.getThumb();
         final String part_id= ""+dataBean.getPart_id();
        
        // Seconds since the epoch, the unit the subtraction assumes add_time is in.
        long timeOne = (new Date().getTime())/1000 ; //获取当前系统时间戳
        long times = timeOne-dateTimes ;
        // Picks the largest whole unit: e.g. 10800 seconds ago gives 0 years, 0 days, then 3
        // hours. Integer division truncates, so 86399 seconds shows 23 hours, and a year counts as
        // 365 days.
        if (times/60/60/24/365>=1){
            time=(times/60/60/24/365)+"年前";
        }else if (times/60/60/24>=1){
            time=(times/60/60/24)+"天前";
        }else if (times/60/60>=1){
            time=(times/60/60)+"小时前";
        }else if (times/60>=1){
            time=(times/60)+"分前";
        }else{
            // Only here is a negative gap, from an add_time in the future, clamped to zero; larger
            // units simply fail their >= 1 tests.
            time=Math.max(times,0)+"秒前";
        }
        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);

        // Values are stored as strings; the final list is captured by the delete listener so a
        // click reports this row's id, group fields and position.
        final List<Map<String,Object>> mList = new ArrayList<>();
        Map<String,Object> map =  new HashMap<>();
        map.put("id",id+"");
        map.put("zuzhi_id",""+dataBean.getZuzhi_id());
        map.put("sigup",""+dataBean.getSignup());
        map.put("part_id",part_id+"");
        map.put("position",position+"");
        mList.add(map);


        mCollectGroupInformationTu.Onclick(applyFor,mLayout,mList);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectGroupInformationTu!=null)
                    mCollectGroupInformationTu.onClickListenerDelete(mList);
            }
        });

        // Concatenation turned a null thumb into the text null, so that and an empty path skip the
        // image; otherwise the relative path is appended to the server base address.
        if (!(tu.equals("")|tu.equals("null"))){
            tu = "http://school.example"+tu;
            Glide.with(context).load(tu).asBitmap().into(mTu);
        }




        
        return v;
    }
    /*将一个时间转换成时间戳*/
    public static String getTime(String timeString){
        // Returns milliseconds since the epoch as a string for yyyy-MM-dd HH:mm:ss text read in
        // the default time zone; it stays null on a failed parse, since both catch blocks only
        // print the stack trace.
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try{
            d = sdf.parse(timeString);
            long l = d.getTime();
            timeStamp = String.valueOf(l);

        } catch(ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
    /*将时间戳转换成时间*/
    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Expects milliseconds, not seconds; Long.valueOf throws NumberFormatException on text
        // that is not a whole number.
        long l = Long.valueOf(timeStamp);
        String  time = sdf.format(new Date(l));
        return time;
    }

    public void setOnClick(CollectEnrollmentFragment onclick){

        this.mCollectGroupInformationTu = onclick;
    }
}
