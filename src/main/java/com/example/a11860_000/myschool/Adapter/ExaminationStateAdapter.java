/*
 * Turns a list of exam sign-up records into list rows, each showing a title, publish, start and
 * end times, an approval status and a Glide-loaded thumbnail. Times arrive as second strings and
 * are scaled to milliseconds before the three static helpers format them. For every row drawn,
 * getView packs the formatted fields into a one-map list and hands it, with the status text view
 * and the row layout, to the GroupTwoIn set through setOnItemClick, so that setter must run before
 * the list is shown.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.TheTestConditionFeng;
import com.example.a11860_000.myschool.Fragment.Mine.Update.ExaminationStateFragment;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminationStateAdapter extends BaseAdapter {
    Context context;
    List<TheTestConditionFeng.DataBean> dataBeanList;
    GroupTwoIn mGroupTwoIn;

    public ExaminationStateAdapter(Context context, List<TheTestConditionFeng.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on each call and the recycled view argument is not used, so the
        // callback below fires again every time a row is redrawn.
        View v = LayoutInflater.from(context).inflate(R.layout.home_resear_fragment_adapter_item, null);
        RoundImageView hrfitemIv = (RoundImageView) v.findViewById(R.id.hrfitem_iv_id);
        TextView myTitle = (TextView) v.findViewById(R.id.hrfitem_tv_id1);
        TextView startTime = (TextView) v.findViewById(R.id.hrfitem_tv_id7);
        TextView postedTime = (TextView) v.findViewById(R.id.hrfitem_tv_id2);
        TextView endTime = (TextView) v.findViewById(R.id.hrfitem_tv_id10);
        TextView enrol = (TextView) v.findViewById(R.id.hrfitem_tv_id5);
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id2);
        TheTestConditionFeng.DataBean dataBean = dataBeanList.get(position);
        String id = dataBean.getEid();//eid
        String title = dataBean.getTitle();//title
        // Server times are in seconds; multiplying by 1000 gives the milliseconds Date expects, so
        // "1500000000" becomes "1500000000000". A null or non-numeric value makes parseLong throw
        // here.
        String publish_time = 1000 * Long.parseLong(dataBean.getPublish_time()) + "";//发布时间
        String start_time = 1000 * Long.parseLong(dataBean.getStart_time()) + "";//上传报名开始时间
        String end_time = 1000 * Long.parseLong(dataBean.getEnd_time()) + "";//上传报名结束时间
        // Concatenating with an empty string turns a null thumb into the text "null", which the
        // image check below treats as absent.
        String thumb = "" + dataBean.getThumb();//设置label上边的图标thumb
        String is_pass = dataBean.getIs_pass();//判断用户是否已经申请是否通过
        //赋值
        myTitle.setText(title);//标题
        postedTime.setText(getAddTime(publish_time)); //报名时间（图标的右边而已，先这么叫了）
        startTime.setText(getStartTime(start_time));//开始时间
        endTime.setText(getEndTime(end_time));//结束时间
        // Only "0", "1" and "2" set a status label; any other value, or null, leaves the layout's
        // default text.
        if (is_pass != null) {
            if (is_pass.equals("0")) {
                enrol.setText("待审核");
            } else if (is_pass.equals("1")) {
                enrol.setText("已通过");
            } else if (is_pass.equals("2")) {
                enrol.setText("已拒绝");
            }
        }
        //传递值的对象
        publish_time = getAddTime(publish_time);
        start_time = getStartTime(start_time);
        end_time = getEndTime(end_time);
        final List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("title", title + "");
        map.put("publish_time", publish_time + "");
        map.put("start_time", start_time + "");
        map.put("end_time", end_time + "");
        map.put("id", id + "");
        map.put("thumb", thumb + "");
        map.put("is_pass", is_pass + "");
        mList.add(map);
        // Throws if setOnItemClick has not been called, since mGroupTwoIn starts out null.
        mGroupTwoIn.Onclick(enrol, mLayout, mList);
        //图片也在这里加载
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://campus.example" + thumb;
            Glide.with(context).load(thumb).asBitmap().into(hrfitemIv);
        }
        return v;
    }
    /*第一个日期转换*/
    public static String getAddTime(String timeStamp) {
        String date;
        // Formats a millisecond string as year-month-day hour:minute in the device's default time
        // zone; getEndTime and getStartTime differ only in their patterns.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        date = sdf.format(new Date(l));
        return date;
    }
   /*结束时间*/
    public static String getEndTime(String timeStamp) {
        String date;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long l = Long.valueOf(timeStamp);
        date = sdf.format(new Date(l));
        return date;
    }
   /*开始时间*/
    public static String getStartTime(String timeStamp) {
        String date;
        SimpleDateFormat sdf = new SimpleDateFormat(("yyyy-MM-dd"));
        long l = Long.valueOf(timeStamp);
        date = sdf.format(new Date(l));
        return date;
    }

    public void setOnItemClick(ExaminationStateFragment mGroupTwoIn) {
        this.mGroupTwoIn = mGroupTwoIn;
    }
}
