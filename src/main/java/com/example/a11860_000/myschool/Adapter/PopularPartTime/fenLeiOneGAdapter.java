/*
 * Fills a grid with HotTypeArea.DataBean entries, showing each entry's name and marking one as
 * selected. The selected entry is the one whose numeric id, turned into text, equals the mClear
 * string given to the constructor. That entry gets white text on btn_yuanjiao_one, and every other
 * entry gets gray text on btn_yuanjiao_two. After styling, each bind passes the TextView and its
 * bean to the JobClassifyOne callback.
 */
package com.example.a11860_000.myschool.Adapter.PopularPartTime;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.PopularPartTime.HotTypeArea;
import com.example.a11860_000.myschool.Fragment.HomePage.AreaFragment;
import com.example.a11860_000.myschool.Interface.PopularPartTime.JobClassifyOne;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class fenLeiOneGAdapter extends BaseAdapter {

    List<HotTypeArea.DataBean> list;
    Context context;
    JobClassifyOne mJobClassifyOne;
    /**
     * Text form of the id to show as selected; it is compared with equals, so it must not be null.
     */
    String mClear;
    public fenLeiOneGAdapter(Context context, List<HotTypeArea.DataBean> list, JobClassifyOne mJobClassifyOne,String mClear) {
        this.context = context;
        this.list = list;
        this.mJobClassifyOne = mJobClassifyOne;
        this.mClear = mClear;
        this.mJobClassifyOne = mJobClassifyOne;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_youbiaotwo, null, false);
            holder.mContent = (TextView) convertView.findViewById(R.id.youbiaogetv);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(list!=null){
            //这是第二层的数据
            HotTypeArea.DataBean erBean=list.get(position);

            if(holder.mContent!=null){
                int cat_id = erBean.getId();
                String cat_name = erBean.getName();

                holder.mContent.setText(cat_name);
                // The id is concatenated into a string before the compare: with mClear "7", an
                // entry with id 7 becomes "7" and matches, while id 17 gives "17" and does not.
                if (mClear.equals(""+cat_id)){
                    holder.mContent.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                    holder.mContent.setTextColor(Color.WHITE);
                }else {
                    holder.mContent.setTextColor(Color.GRAY);
                    holder.mContent.setBackgroundResource(R.drawable.btn_yuanjiao_two);;
                }

                // Runs on every bind, so whatever the callback attaches to the view follows the
                // item now at this position.
                mJobClassifyOne.OnItemCheckChangeListener(holder.mContent,erBean);

            }
        }
        return convertView;
    }

    public void setOnClick(AreaFragment mJobClassifyOne){

        this.mJobClassifyOne = mJobClassifyOne;
    }

    private class ViewHolder{

        TextView mContent;


    }
}
