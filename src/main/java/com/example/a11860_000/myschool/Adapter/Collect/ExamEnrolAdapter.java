/*
 * Fills a swipe-to-delete list of collected exam registrations, one row per ExamEnrol.DataBean
 * showing title, publish time, start date, end date and an optional Glide thumbnail. The bean's
 * times are seconds, scaled to milliseconds before going to the static helpers, each of which
 * parses its string back to a long and formats it in the default time zone with its own pattern.
 * Each row's id, title, part id and position go into a one-entry list handed to the
 * CollectGroupInformationTu callback from setOnItemClick, for the enrol button and layout and, on
 * delete, again.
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
import com.example.a11860_000.myschool.Feng.Collect.ExamEnrol;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect.CollectTestRegistrationFragment;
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

public class ExamEnrolAdapter extends BaseAdapter{

    public ExamEnrolAdapter(Context context, List<ExamEnrol.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    Context context;
    List<ExamEnrol.DataBean> dataBeanList;
    CollectGroupInformationTu mCollectGroupInformationTu;
    String time;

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
        View v =LayoutInflater.from(context).inflate(R.layout.collect_examination_item,null);

        RoundImageView hrfitemIv = v.findViewById(R.id.collect_hrfitem_iv_id);   //LOGO
        TextView myTitle = v.findViewById(R.id.collect_hrfitem_tv_id1);  //标题
        final TextView startTime = v.findViewById(R.id.collect_hrfitem_tv_id7);  //开始时间
        TextView postedTime = v.findViewById(R.id.collect_hrfitem_tv_id2);  //发布时间
        TextView endTime = v.findViewById(R.id.collect_hrfitem_tv_id10);  //结束时间



        TextView enrol = v.findViewById(R.id.collect_hrfitem_tv_id5);
        RelativeLayout mLayout = v.findViewById(R.id.collect_layout_rl_id2);
        TextView mDelete = v.findViewById(R.id.collect_work_delete_activity_id);
        SwipeMenuLayout mSwipe = v.findViewById(R.id.collect_swipe_activity_item2);

        // Resets the swipe menu to closed so each drawn row starts with its delete action hidden.
        mSwipe.smoothClose();
        ExamEnrol.DataBean dataBean = dataBeanList.get(position);
        final   int id = dataBean.getId();
        String title = dataBean.getTitle();
        // The 1000L factor keeps the product in long arithmetic: e.g. 1500000000 seconds becomes
        // 1500000000000 milliseconds, beyond the range of an int.
        long publish_time = dataBean.getPublish_time()*1000L;
        long start_time = dataBean.getStart_time()*1000L;
        long end_time = dataBean.getEnd_time()*1000L;
        String thumb = ""+dataBean.getThumb();
        final String part_id= ""+dataBean.getPart_id();


        myTitle.setText(title);
        // The millisecond values pass through string form only because the helpers take strings;
        // each parses them straight back with Long.valueOf.
        postedTime.setText(getStrTime(publish_time + ""));
        startTime.setText(getStartTime(start_time+""));
        endTime.setText(getEndTime(end_time+""));


        // Values are stored as strings; the final list is captured by the delete listener below so
        // a delete click reports this row's id, title, part id and position.
        final List<Map<String,Object>> mList = new ArrayList<>();
        Map<String,Object> map =  new HashMap<>();
        map.put("id",id+"");
        map.put("title",title+"");
        map.put("part_id",part_id+"");
        map.put("position",position+"");

        mList.add(map);
        // Called without a null check, so setOnItemClick must have supplied the fragment before
        // any row is drawn.
        mCollectGroupInformationTu.Onclick(enrol,mLayout,mList );

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectGroupInformationTu!=null)
                    mCollectGroupInformationTu.onClickListenerDelete(mList);
            }
        });

        // Concatenation turned a null thumb into the text null; that and an empty string leave the
        // image unset, otherwise the path is appended to the server base address.
        if (!(thumb.equals("")|thumb.equals("null"))){
            thumb = "http://school.example"+thumb;
            Glide.with(context).load(thumb).asBitmap().into(hrfitemIv);
        }

        return v;
    }

    /*将一个时间转换成时间戳*/
    public static String getTime(String timeString){
        // Holds milliseconds as a string for yyyy-MM-dd HH:mm:ss text read in the default time
        // zone, and stays null when parsing fails.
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
        // Minute precision: the publish time shows year, month, day, hour and minute, with no
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        String  time = sdf.format(new Date(l));
        return time;
    }
    /*将时间戳转换成时间*/
    public static String getStartTime(String timeStamp){
        // Month and day only, so a start date in another year looks the same as one in the current
        // year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long l = Long.valueOf(timeStamp);
        String  time = sdf.format(new Date(l));
        return time;
    }
    /*将时间戳转换成时间*/
    public static String getEndTime(String timeStamp){
        // Year, month and day, used for the end date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = Long.valueOf(timeStamp);
        String  time = sdf.format(new Date(l));
        return time;
    }

    public void setOnItemClick(CollectTestRegistrationFragment onclick){

        this.mCollectGroupInformationTu = onclick;
    }
}
