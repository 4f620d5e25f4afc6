/*
 * Lists the student-union branches the user has applied to. Each row shows "club–branch" as the
 * title, how long ago the entry was added, the introduction, the application status and a
 * thumbnail. Every bind inflates a new row and recomputes the age from the current clock and
 * add_time in epoch seconds. It also gives the listener a one-map list with is_pass, branch_id,
 * the combined title, club_id and school_id, together with the row layout. setOnClicks must set
 * the MyOrganizationFengTwo listener before the first bind.
 */
package com.example.a11860_000.myschool.Adapter.Tissue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Tissue.TissueStudentUnionTwo;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Tissue.TissuePupilFragment;
import com.example.a11860_000.myschool.Interface.CallBack.MyOrganizationFengTwo;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TissuePupilTwoAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference from the constructor. Its size is the row count.
     */
    List<TissueStudentUnionTwo.DataBean> mlist;
    MyOrganizationFengTwo mMyOrganizationFeng;
    /**
     * This is reset on each bind, so when add_time is null the row shows no time text. Under a
     * second old, or ahead of the clock, it shows "0秒前".
     */
    String time ="";
    public TissuePupilTwoAdapter(Context context,List<TissueStudentUnionTwo.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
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
        View v = LayoutInflater.from(context).inflate(R.layout.items_group_fragment_adapter_item, null);
        RoundImageView mTu = (RoundImageView) v.findViewById(R.id.items_group_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.items_group_tv_id1);
        TextView mTime = (TextView) v.findViewById(R.id.items_group_tv_id2);
        TextView mContent = (TextView) v.findViewById(R.id.items_group_tv_id6);
        TextView applyFor = (TextView) v.findViewById(R.id.items_group_tv_id5);
        RelativeLayout mLayout = (RelativeLayout) v.findViewById(R.id.layout_rl_id);
        TissueStudentUnionTwo.DataBean dataBean = mlist.get(position);
        String is_pass = dataBean.getIs_pass();
        String branch_id = dataBean.getBranch_id();
        String club_id =dataBean.getClub_id();
        String add_time = dataBean.getAdd_time();
        String content = dataBean.getIntroduce();
        String title = dataBean.getBranch_name();
        String club_name = dataBean.getClub_name();
        String school_id = dataBean.getSchool_id();

        // Appending "" turns a null thumbnail into "null", which the check further down skips.
        String thumb = dataBean.getThumb()+"";
        // A club "C" with branch "B" gives the title "C-B". The same string goes to the listener
        // under "branch_name".
        String titles = club_name+"-"+title;


        time ="";
        if (add_time!=null)
        {
            Date date = new Date();
            // Current time in seconds, to match add_time, which must be a numeric string of epoch
            // seconds or parseLong throws.
            long timeOne=date.getTime()/1000;
            long times=timeOne-Long.parseLong(add_time);
            // The largest unit that reaches at least 1 is chosen, and integer division drops the
            // remainder. For example, times = 4000 gives 4000/60 = 66 minutes and 66/60 = 1 hour,
            // so the text is "1小时前". times = 100 gives "1分前". A year is counted as 365 days.
            if (times/60/60/24/365>=1) {
                time=(times/60/60/24/365)+"年前";
            }else if (times/60/60/24>=1){
                time=(times/60/60/24)+"天前";
            }else if (times/60/60>=1){
                time=times/60/60+"小时前";
            }else if (times/60>=1){
                time=times/60+"分前";
            }else{
                time=Math.max(times,0)+"秒前";
            }

        }
        // "0", "1" and "2" show applied, approved and rejected. Other values leave the label as
        // the layout sets it.
        if (is_pass.equals("0")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("已申请");
        }else   if (is_pass.equals("1")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("已通过");
        }else   if (is_pass.equals("2")){
            applyFor.setVisibility(View.VISIBLE);
            applyFor.setText("未通过");
        }

        mTitle.setText(titles);
        mTime.setText(time);
        mContent.setText(content);

        // An empty or literal "null" thumbnail is skipped. Otherwise the file server base is put
        // in front of the relative path before Glide loads it into the round image view.
        if (!(thumb.equals("") | thumb.equals("null"))) {
            thumb = "http://files.example" + thumb;
            Glide.with(context).load(thumb).asBitmap().into(mTu);
        }

        // The listener reads these values under the keys "is_pass", "branch_id", "branch_name",
        // "club_id" and "school_id", so renaming a key changes what it finds.
        List<Map<String, Object>> list  = new ArrayList<>();
        Map<String, Object> map  = new HashMap<>();
        map.put("is_pass",is_pass);
        map.put("branch_id",branch_id);
        map.put("branch_name",titles);
        map.put("club_id",club_id);
        map.put("school_id",school_id);
        list.add(map);
        mMyOrganizationFeng.Onclick(mLayout,list);
        return v;
    }

    /**
     * Accepts only TissuePupilFragment as the listener. Calling it again replaces the earlier
     * listener for every row bound after that.
     */
    public void setOnClicks(TissuePupilFragment mMyOrganizationFeng) {
        this.mMyOrganizationFeng = mMyOrganizationFeng;
    }
}
