/*
 * Shows a two-level category list: each row gets a first-level HotType.DataBean name in a TextView
 * and a GridView of that row's second-level ErBean entries. getView builds a new fenLeiTwoAdapter
 * for each row. It hands that adapter the row's child list, the JobClassify callback, the whole
 * first-level list and ItemId, so the inner grid decides its own highlighting and callbacks.
 * setOnClick must run before rows are bound, because the callback is copied into each inner
 * adapter only when that adapter is created.
 */
package com.example.a11860_000.myschool.Adapter.PopularPartTime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.PopularPartTime.HotType;
import com.example.a11860_000.myschool.Fragment.HomePage.AreaFragment;
import com.example.a11860_000.myschool.Interface.PopularPartTime.JobClassify;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class FenLeiAdapter extends BaseAdapter{

    List<HotType.DataBean> list;
    Context context;
    JobClassify mJobClassify;
    /**
     * Category id passed down to every inner grid, where the child whose cat_id equals it is drawn
     * as selected.
     */
    int ItemId;
    public FenLeiAdapter(Context context, List<HotType.DataBean> list, int ItemId) {
        this.context = context;
        this.list = list;
        this.ItemId = ItemId;
    }


    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_youfenlei, null, false);
            holder.youfenleitv1 = (TextView) convertView.findViewById(R.id.youfenleitv1);
            holder.youfenleigl = (GridView) convertView.findViewById(R.id.youfenleigl);
            // Storing the holder in the tag lets a recycled row reuse its looked-up views instead
            // of calling findViewById again.
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if(list!=null){

            if(holder.youfenleigl!=null){

                //这是第一层分类
                HotType.DataBean   dataBean = list.get(position);
                String cat_name = dataBean.getCat_name();

                holder.youfenleitv1.setText(cat_name);
                holder.youfenleitv1.getResources().getColor(R.color.colorgraynessd);

            }

            if(holder.youfenleigl!=null){
                //这是第二层的数据
                List<HotType.DataBean.ErBean> arrayListForEveryGridView =list.get(position).getEr();
                // A fresh inner adapter on each bind makes a recycled row show the children of its
                // current position, not the ones it showed before.
                fenLeiTwoAdapter gridViewAdapter = new fenLeiTwoAdapter(context, arrayListForEveryGridView, mJobClassify, list, ItemId);
                holder.youfenleigl.setAdapter(gridViewAdapter);
            }

        }
        return convertView;
    }

    /**
     * The field is typed JobClassify, so this assignment compiles only because AreaFragment is a
     * JobClassify.
     */
    public void setOnClick(AreaFragment mJobClassify){

        this.mJobClassify = mJobClassify;
    }

    private class ViewHolder{

        TextView youfenleitv1;
        GridView youfenleigl;
    }
}
