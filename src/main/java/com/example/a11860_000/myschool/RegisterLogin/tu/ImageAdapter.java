/*
 * Adapter for a grid of local images, each drawn by Glide with a checkbox that toggles the
 * MyImage's checked flag up to limit items. count tracks the checks made through this adapter.
 * Each toggle reports the item to the OnItemCheckChangeListener and the new count to the
 * OnCountChangeListener, so both listeners must be set before the first tap. The path of the
 * latest checked image is also kept under the "url" key in the "user" preferences.
 */
package com.example.a11860_000.myschool.RegisterLogin.tu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    Display display;
    OnCountChangeListener listener;
    OnItemCheckChangeListener checkListener;
    /**
     * Starts at 0 even if myImageList already holds checked items, so those are not included in
     * the count.
     */
    int count = 0;
    Context context;
    List<MyImage>myImageList;
    /**
     * Maximum number of items that can be checked at once.
     */
    int limit;

    public ImageAdapter(Display display,Context context,List<MyImage> myImageList,int limit){
        this.context = context;
        this.myImageList = myImageList;
        this.display = display;
        this.limit = limit;
    }

    @Override
    public int getCount() {
        return myImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return myImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // preferences and editor are reassigned on every getView, and the click listeners read
        // these fields, not a copy.
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        //存放的键
        editor  = preferences.edit();
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.image, null);
            // Cells are square at 3/10 of the display width; on a 1080 px wide display that gives
            // 324 x 324.
            convertView.setLayoutParams(new AbsListView.LayoutParams(display.getWidth() * 3/10, display.getWidth() * 3/10));
            viewHolder.imageview = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.check);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyImage myImage = myImageList.get(position);

        // The checkbox is set from the model on each bind because a recycled view still shows the
        // previous item's state.
        if(myImage.isChecked()){
            viewHolder.check.setImageResource(R.mipmap.checkbox_checked);
        }else{
            viewHolder.check.setImageResource(R.mipmap.checkbox_default);
        }

        Glide.with(context).load("file://" + myImage.getUrl()).asBitmap().into(viewHolder.imageview);
        final ViewHolder holder = viewHolder;
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果之前是选中图片，点击反选，移除相关数据
                if (myImage.isChecked()){
                    myImage.setChecked(false);
                    holder.check.setImageResource(R.mipmap.checkbox_default);
                    count--;
                    checkListener.deleteUnCheck(myImage);
                    //移除数据
                    editor.remove("url");
                    editor.commit();
                }
                //如果之前为选中图片，选择到达上限则提示，如果没有到达上限，则添加数据
                else{
                    // Example: with limit 3 and count 3, another tap only shows the toast, and the
                    // item stays unchecked.
                    if(count<limit){
                        myImage.setChecked(true);
                        holder.check.setImageResource(R.mipmap.checkbox_checked);
                        checkListener.addCheck(myImage);
                        count++;
                        //添加数据
                        editor.putString("url",myImage.getUrl());
                        editor.commit();
                    }else{
                        Toast.makeText(context,"最多选"+limit+"个",Toast.LENGTH_SHORT).show();
                    }
                }
                //通知选中数量变化
                listener.numChange(count);
            }
        });
        return convertView;

    }

    /**
     * 设置选中数量变化的监听
     */
    public void setOnCountChangeListener(OnCountChangeListener listener){
         this.listener = listener;
    }
    public void setOnItemCheckChangeListener(OnItemCheckChangeListener checkListener){
        this.checkListener = checkListener;
    }


    class ViewHolder{
        android.widget.ImageView imageview;
        ImageView check;
        TextView textView;
    }
}
