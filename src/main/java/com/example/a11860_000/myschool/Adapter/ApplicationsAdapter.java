/*
 * Binds application records to list rows, showing title, content, a coarse elapsed time since
 * add_time, a status label from is_pass and, when a thumb path exists, an image loaded with Glide.
 * While building each row, getView packs the record's id and status into a one-entry map list. It
 * passes that list, with the row layout, to the callback set by setOnItemClick. The static getTime
 * and getStrTime convert between "yyyy-MM-dd HH:mm:ss" text and millisecond timestamps, and
 * getView does not call them.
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
import com.example.a11860_000.myschool.Feng.ApplicationsFeng;
import com.example.a11860_000.myschool.Interface.CallBack.applicationsInterface;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationsAdapter extends BaseAdapter {

    Context context ;
    List<ApplicationsFeng.DataBean> dataBeanList ;

    public ApplicationsAdapter(Context context,List<ApplicationsFeng.DataBean> dataBeanList ) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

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
        return position;
    }



    /**
     * This is a field, not a local. It is assigned for every row; when add_time is not earlier than
     * now it is "0秒前".
     */
    String time ;
    applicationsInterface mApplicationsInterface ;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.items_group_fragment_adapter_item,null);

        RoundImageView mTu = v.findViewById(R.id.items_group_iv_id);
        TextView mTitle = v.findViewById(R.id.items_group_tv_id1);
        TextView mTime = v.findViewById(R.id.items_group_tv_id2);
        TextView mContent = v.findViewById(R.id.items_group_tv_id6);

        TextView applyFor = v.findViewById(R.id.items_group_tv_id5);
        RelativeLayout mLayout = v.findViewById(R.id.layout_rl_id);

        ApplicationsFeng.DataBean dataBean = dataBeanList.get(position);

        String add_time = dataBean.getAdd_time()+"";
        String title = dataBean.getTitle();
        String content = dataBean.getContent();
        String id = dataBean.getId()+"";
        String tu = dataBean.getThumb()+"";
        String is_pass = dataBean.getIs_pass();

        // Both sides are in seconds: the clock is divided by 1000, and add_time is read as whole
        // seconds since the epoch, so it must parse as a long. The chain below picks the largest
        // whole unit by integer division. For example, a difference of 90000 seconds gives 0
        // years, then 90000/86400 = 1, so the text is 1天前.
        long timeOne = new Date().getTime()/1000;
        long times = timeOne-Long.parseLong(add_time);
        if (times/60/60/24/365>=1){
            time= times/60/60/24/365+"年前";
        }else if (times/60/60/24>=1){
            time = times/60/60/24+"天前";
        }else if (times/60/60>=1){
            time = times/60/60+"小时前";
        }else if (times/60>=1){
            time = times/60+"分前";
        }else{
            time = Math.max(times,0)+"秒前";
        }


        // Only is_pass values 0, 1 and 2 set a label; any other value leaves the text the layout
        // was inflated with.
        if (is_pass.equals("0")){
            applyFor.setText("待审核");
        }else if (is_pass.equals("1")){
            applyFor.setText("已通过");
        }else if (is_pass.equals("2")){
            applyFor.setText("已拒绝");
        }

        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);



        //拼凑数据
        final List<Map<String, Object>> mList = new ArrayList<>();
        final Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        //防止放入空值
        map.put("zuzhi_id","");
        map.put("sigup","");

        //状态
        map.put("is_pass",is_pass);

        mList.add(map);
        // This fires while the row is built, not on a tap, and again each time the row is rebuilt.
        // setOnItemClick must have been called before the list is shown.
        mApplicationsInterface.Onclick(mLayout,mList);

        //加载图片
        boolean bol = (tu.equals("") | tu.equals("null"));
        if (!bol){

            String url = "http://xy.campus.example";
            tu = url+tu;
            Glide.with(context).load(tu).asBitmap().into(mTu);
        }

        return v;
    }


    /**
     * 将字符串转为时间戳
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 把时间戳转为字符串
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    public void setOnItemClick( applicationsInterface mApplicationsInterface){
        this.mApplicationsInterface = mApplicationsInterface ;
    }
}
