/*
 * Lists student union branches, one row per DataBean with a name, an intro text, an age worked out
 * from add_time and, when present, a thumbnail loaded with Glide. Each row also builds a one-entry
 * list of maps holding the branch id, club id and name. That list goes to a GroupTwoIn listener
 * together with the row's apply TextView and its RelativeLayout. setOnClick must be called before
 * the list draws, because getView calls that listener without a null check.
 */
package com.example.a11860_000.myschool.Adapter.ClubStudentUnion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentUnionAllTwo;
import com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion.StudentUnionFragment;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentUnionAllAdapter extends BaseAdapter {
    /**
     * Shared across rows: each getView overwrites it before reading it, so afterwards it holds
     * only the last drawn row's age text.
     */
    String time;
    Context context;
    List<StudentUnionAllTwo.DataBean> mlist;
    GroupTwoIn mGroupTwoIn;

    public StudentUnionAllAdapter(Context context, List<StudentUnionAllTwo.DataBean> mlist) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.items_group_fragment_adapter_item,null);

        RoundImageView mTu = (RoundImageView) v.findViewById(R.id.items_group_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.items_group_tv_id1);
        TextView mTime = (TextView) v.findViewById(R.id.items_group_tv_id2);
        TextView mContent = (TextView) v.findViewById(R.id.items_group_tv_id6);
        TextView applyFor = (TextView) v.findViewById(R.id.items_group_tv_id5);//申请
        final RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id);

        StudentUnionAllTwo.DataBean dataBean = mlist.get(position);
        long add_time = dataBean.getAdd_time();
        String title = dataBean.getName();
        String content = dataBean.getIntroduce(); //内容

        String id = dataBean.getBranch_id();
        String club_id = dataBean.getClub_id();


        // Appending "" turns a null thumb into the text "null", which the check further down
        // treats the same as an empty value.
        String thumb = dataBean.getThumb()+"";


        // Current time in seconds, which matches add_time because the subtraction below treats
        // add_time as seconds.
        long timeOne = new Date().getTime() / 1000;
        long times = timeOne-add_time;
        // Shows only the largest whole unit, and a year is 365 days. For example, 90000 s shows
        // "1天前" and 7200 s shows "2小时前". If the difference is under 1 s or negative, it
        // shows "0秒前".
        if (times/60/60/24/365>=1){
            time =times/60/60/24/365+"年前";
        }else if (times/60/60/24>=1){
            time = times/60/60/24+"天前";
        }else if (times/60/60>=1){
            time = times/60/60+"小时前";
        }else  if (times/60>=1){
            time=times/60+"分前";
        }else {
            time=Math.max(times,0)+"秒前";
        }


        mTitle.setText(title);
        mTime.setText(time);
        mContent.setText(content);


        // Each row gets its own list and map, so the listener sees only that row's id, club_id and
        // branch_name. The +"" turns a null id into "null".
        List<Map<String,Object>> mListView = new ArrayList<Map<String, Object>>();
        Map<String,Object> map = new HashMap<>();
        map.put("id",id+"");
        map.put("club_id",club_id+"");
        map.put("branch_name",title+"");
        mListView.add(map);
        //回调
        mGroupTwoIn.Onclick(applyFor,mLayout,mListView);


        // With no thumbnail the RoundImageView keeps what the layout sets. Otherwise the relative
        // path is joined to the fixed http base and loaded as a bitmap.
        if (thumb.equals("") | thumb.equals("null")){

        }else {
            thumb = "http://school-app.example"+thumb;
            Glide
                    .with(context)
                    .load(thumb)
                    .asBitmap()
                    .into(mTu);
        }
        return v;
    }
    public void setOnClick(StudentUnionFragment instance) {
        this.mGroupTwoIn = instance;
    }
}
