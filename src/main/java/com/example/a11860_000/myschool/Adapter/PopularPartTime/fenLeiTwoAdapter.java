/*
 * Fills the inner grid of one FenLeiAdapter row with that row's second-level HotType ErBean
 * entries. Each cell shows the entry's cat_name. The cell whose cat_id equals ItemId is drawn with
 * white text on btn_yuanjiao_one, and all others get gray text on btn_yuanjiao_two. Every bind
 * then hands the cell's TextView and bean to the JobClassify callback received from the outer
 * adapter.
 */
package com.example.a11860_000.myschool.Adapter.PopularPartTime;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.PopularPartTime.HotType;
import com.example.a11860_000.myschool.Fragment.HomePage.AreaFragment;
import com.example.a11860_000.myschool.Interface.PopularPartTime.JobClassify;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class fenLeiTwoAdapter extends BaseAdapter {

    List<HotType.DataBean.ErBean> list;
    /**
     * Full first-level list from the outer adapter, kept alongside the row's own children.
     */
    List<HotType.DataBean> AllList;
    Context context;
    JobClassify mJobClassify;
    GridLayout mGridLayout;
    /**
     * Selected category id; the compare is on ints, so with ItemId 12 only the child whose cat_id
     * is 12 is highlighted.
     */
    int ItemId;
    public fenLeiTwoAdapter(Context context, List<HotType.DataBean.ErBean> list, JobClassify mJobClassify,List<HotType.DataBean> AllList,int ItemId) {
        this.context = context;
        this.list = list;
        this.mJobClassify = mJobClassify;
        this.AllList = AllList;
        this.ItemId = ItemId;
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
            HotType.DataBean.ErBean erBean=list.get(position);

            if(holder.mContent!=null){
              int cat_id = erBean.getCat_id();
               String cat_name = erBean.getCat_name();

               holder.mContent.setText(cat_name);

               if (ItemId==cat_id){
                   holder.mContent.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                   holder.mContent.setTextColor(Color.WHITE);
               }else {
                   holder.mContent.setTextColor(Color.GRAY);
                   holder.mContent.setBackgroundResource(R.drawable.btn_yuanjiao_two);;
               }

                // Called on every bind, including for recycled cells, so the callback always gets
                // the TextView paired with its current bean.
                mJobClassify.OnItemCheckChangeListener(holder.mContent,erBean);

            }
        }
        return convertView;
    }

    public void setOnClick(AreaFragment mJobClassify){

        this.mJobClassify = mJobClassify;
    }

    private class ViewHolder{

        TextView mContent;


    }
}
