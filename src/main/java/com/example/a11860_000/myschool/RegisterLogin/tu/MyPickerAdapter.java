/*
 * Adapter for a grid of images chosen for upload. urlList holds local file paths, and an empty
 * string entry stands for the add-picture cell. mInts picks the layout: 2 uses the selectimagetwo
 * layout with a plain ImageView, and any other value uses selectimage with a RoundImageView.
 * Tapping the add cell opens QueryImageActivity for a result from the hosting Activity. Tapping a
 * delete icon removes that path, reports the list through OnNumChangeListener.lowerThanMax and
 * redraws. The adapter keeps the caller's list object, so removals are visible to the caller.
 */
package com.example.a11860_000.myschool.RegisterLogin.tu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateTuActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.ArrayList;

public class MyPickerAdapter extends BaseAdapter {
    Activity context;
    ArrayList<String> urlList;
    OnNumChangeListener numChangeListener;
    Display display;
    /**
     * Mode switch between the two cell layouts; only 2 is tested for.
     */
    int mInts;

    public MyPickerAdapter(Display display,Activity context, ArrayList<String> urlList,int mInts) {
        this.context = context;
        this.urlList = urlList;
        this.display = display;
        this.mInts = mInts;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Request code passed to startActivityForResult; the hosting Activity's onActivityResult
     * receives it with the picked result.
     */
    private static final  int QUERY_EXTERNAL_IMAGE = 0x1111;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PickerHolder pickerHolder;
        if(convertView == null){
            pickerHolder  = new PickerHolder();
            // The holder fills only the fields of the mode it was built in, so recycled views are
            // expected to come from the same mode.
            if (mInts == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.selectimagetwo, null);
                // Square cells at 3/10 of the display width, the same as the single-image layout.
                convertView.setLayoutParams(new AbsListView.LayoutParams(display.getWidth() * 3 / 10, display.getWidth() * 3 / 10));
                pickerHolder.selectImageTwo = (ImageView) convertView.findViewById(R.id.mImageView);
                pickerHolder.deleteImage = (ImageView) convertView.findViewById(R.id.mDeleteImage);
                convertView.setTag(pickerHolder);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.selectimage, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(display.getWidth() * 3 / 10, display.getWidth() * 3 / 10));
                pickerHolder.selectImage = (RoundImageView) convertView.findViewById(R.id.selectImage);
                pickerHolder.deleteImage = (ImageView) convertView.findViewById(R.id.deleteImage);
                convertView.setTag(pickerHolder);
            }
        }else{
            pickerHolder = (PickerHolder) convertView.getTag();
        }

        if (mInts == 2) {
            pickerHolder.selectImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when the list has at most one entry and this cell is
                    // the trailing empty placeholder. Example: for the list [""] at position 0
                    // both tests pass and limit 1 - 1 = 0 is sent.
                    if (urlList.size() <= 1) {
                        if (position == urlList.size() - 1 && urlList.get(urlList.size() - 1).equals("")) {
                            Intent intent = new Intent(context, QueryImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("limit", 1 - urlList.size());
                            intent.putExtras(bundle);
                            // Started from the Activity, so the result goes to that Activity, not
                            // to this adapter.
                            context.startActivityForResult(intent, QUERY_EXTERNAL_IMAGE);
                        }
                    }
                }
            });
        }else {
            pickerHolder.selectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (urlList.size() <= 1) {
                        if (position == urlList.size() - 1 && urlList.get(urlList.size() - 1).equals("")) {
                            Intent intent = new Intent(context, QueryImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("limit", 1 - urlList.size());
                            intent.putExtras(bundle);
                            context.startActivityForResult(intent, QUERY_EXTERNAL_IMAGE);
                        }
                    }
                }
            });
        }

        pickerHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time; notifyDataSetChanged rebinds every cell, so
                // each listener gets its current position again. numChangeListener must be set
                // before any delete.
                urlList.remove(position);
                numChangeListener.lowerThanMax(urlList);
                notifyDataSetChanged();
            }
        });

        // Placeholder cells get no delete icon. Only one at position 0 shows the add image;
        // placeholders at later positions are hidden.
        if (urlList.get(position).equals("")) {
            pickerHolder.deleteImage.setVisibility(View.GONE);
            if (position < 1) {
                if (mInts == 2) {
                    pickerHolder.selectImageTwo.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.shangchuantupian).asBitmap().override(120,120).into(pickerHolder.selectImageTwo);
                }else {
                    pickerHolder.selectImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.jiahao).asBitmap().override(120,120).into(pickerHolder.selectImage);
                }
            } else {
                if (mInts == 2) {
                    pickerHolder.selectImageTwo.setVisibility(View.GONE);
                }else {
                    pickerHolder.selectImage.setVisibility(View.GONE);
                }
            }
        } else {
            // Glide's memory cache is cleared on each bind of a real path, so the load below
            // decodes the file again instead of reusing a cached bitmap.
            Glide.get(context).clearMemory();
            Log.e("yh","file://"+urlList.get(position));
            if (mInts == 2) {
                pickerHolder.deleteImage.setVisibility(View.VISIBLE);
                pickerHolder.selectImageTwo.setVisibility(View.VISIBLE);
                // override(120, 120) makes Glide decode a 120 x 120 bitmap instead of the
                // full-size file.
                Glide.with(context).load("file://" + urlList.get(position)).asBitmap().override(120, 120).into(pickerHolder.selectImageTwo);
            }else {
                pickerHolder.deleteImage.setVisibility(View.VISIBLE);
                pickerHolder.selectImage.setVisibility(View.VISIBLE);
                Glide.with(context).load("file://" + urlList.get(position)).asBitmap().override(120, 120).into(pickerHolder.selectImage);
            }
        }
        return convertView;
    }

    /**
     * 设置最大数的监听
     */
    public void setOnNumChangeListener(OnNumChangeListener numChangeListener){
        this.numChangeListener = numChangeListener;
    }
    /**
     * Stores into the same field as setOnNumChangeListener, so the later call wins. The assignment
     * compiles only because UpdateTuActivity is an OnNumChangeListener.
     */
    public void setOnNumChangeTwoListener(UpdateTuActivity numChangeListener){
        this.numChangeListener = numChangeListener;
    }


    class PickerHolder{
        RoundImageView selectImage;
        ImageView deleteImage;
        ImageView selectImageTwo;
    }
}
