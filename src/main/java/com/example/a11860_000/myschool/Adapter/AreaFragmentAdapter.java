/*
 * Fills a list of job postings, each row showing title, city name, daily wage, content, an elapsed
 * time derived from add_time and, when present, a company logo loaded with Glide. While building
 * each row, getView hands the apply TextView, the row layout and a map of id, company_id and
 * position to the HomeTLayoutTwo callback. That callback can come from any of three setters, each
 * taking a different fragment. getTime and getStrTime are static helpers that convert between
 * "yyyy-MM-dd HH:mm:ss" text and millisecond timestamps; getView does not use them.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Individual.HotJobOneFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.AreaFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotJobFragment;
import com.example.a11860_000.myschool.Fragment.HomePageFragment;
import com.example.a11860_000.myschool.Interface.CallBack.HomeTLayoutTwo;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaFragmentAdapter extends BaseAdapter {
    Context context ;
    List<HotJobOneFeng.DataBean> HomePagelist ;

    public AreaFragmentAdapter(Context context,List<HotJobOneFeng.DataBean> HomePagelist ){
        this.context = context ;
        this.HomePagelist = HomePagelist ;
    }

    @Override
    public int getCount() {
        return HomePagelist.size();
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
     * getView keeps each row's elapsed-time text in a local, so a row with a null add_time shows no
     * time text, and one not in the past shows "0秒前".
     */
    String time ;

    HomeTLayoutTwo mHomeTLayoutTwo ;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_area_fragment_adapter_item,null);
        RoundImageView mTu = v.findViewById(R.id.hafitem_iv_id);
        TextView mTitle = v.findViewById(R.id.hafitem_tv_id1);
        TextView mAddress = v.findViewById(R.id.hafitem_tv_id2);
        TextView mTime = v.findViewById(R.id.hafitem_tv_id3);
        TextView mRmb = v.findViewById(R.id.hafitem_tv_id5);
        TextView mContent = v.findViewById(R.id.hafitem_tv_id6);

        TextView mApplyFor = v.findViewById(R.id.hafitem_tv_id4);
        RelativeLayout mRlAll = v.findViewById(R.id.rlAll_id);
        HotJobOneFeng.DataBean dataBean = HomePagelist.get(position);

        String id = dataBean.getId();
        String add_time = dataBean.getAdd_time();
        String time = null;
        // add_time is decimal seconds since the epoch. For example, 7200 seconds gives 7200/86400
        // = 0 days, then 7200/3600 = 2, so the text is 2小时前.
        if (add_time!=null){
            long add_time_long = Long.parseLong(add_time);
            long timeOne = new Date().getTime()/1000;
            // Logs the current and posted timestamps for every row rendered.
            Log.e("yhx",timeOne+""+"----"+add_time_long);
            long times = timeOne-add_time_long;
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

        }

        String address = (String) dataBean.getAddress();
        String company_logo = dataBean.getCompany_logo()+"";
        String content = dataBean.getContent();
        String title = dataBean.getTitle();//标题
        String wage = dataBean.getWage();
        int company_id = dataBean.getCompany_id();
        String cityname = dataBean.getCityname()+"";

        mTitle.setText(title);
        mAddress.setText(cityname);
        // The wage is shown with a per-day suffix.
        mRmb.setText(wage+"/日");
        mContent.setText(content);

        mTime.setText(time);

        //传值
        if (HomePagelist.size()!=0){
            // All three map values are stored as strings, position included.
            List<Map<String,Object>> mList = new ArrayList<>();
            Map<String,Object> map = new HashMap<>();
            map.put("id",""+id);
            map.put("company_id",company_id+"");
            map.put("position",position+"");

            mList.add(map);
            // This runs while the row is built, not on a tap, so one of the three setters must
            // have been called before the list is shown.
            mHomeTLayoutTwo.OnTabLayoutTwo(mApplyFor,mRlAll,mList);
        }
        //加载图片
        boolean bol = (company_logo.equals("") | company_logo.equals("null"));
        if (!bol){

            String url = "http://xy.campus.example";
            company_logo = url+company_logo;
            Glide.with(context).load(company_logo).asBitmap().into(mTu);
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

    /**
     * The three setters differ only in the fragment type they accept. All write the same field, so
     * the last one called wins.
     */
    public void setItemOnClick(AreaFragment mHomeTLayoutTwo){
        this.mHomeTLayoutTwo = mHomeTLayoutTwo;
    }
    public void setItemOnClicks(HotJobFragment mHomeTLayoutTwo){
        this.mHomeTLayoutTwo = mHomeTLayoutTwo;
    }
    public void onTabLayoutTwo(HomePageFragment mHomeTLayoutTwo){
        this.mHomeTLayoutTwo = mHomeTLayoutTwo;
    }

}
