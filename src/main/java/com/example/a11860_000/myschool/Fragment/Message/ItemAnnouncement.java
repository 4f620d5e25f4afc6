/*
 * Shows one message's title, time and HTML body, all taken from the fragment arguments. initView
 * reads those arguments and finds the views, and onCreateView then renders the text.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.html.URLImageGetter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * 消息详情界面
 */
public class ItemAnnouncement extends Fragment {
    TextView mReturn, mTime, mContent, mHeadings, mTvTime;
    /**
     * Image loading settings passed to URLImageGetter for images inside the HTML body.
     */
    private DisplayImageOptions options;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String content, time, title;
    /**
     * Starts as "" so the check in initView works when no arguments are given at all.
     */
    String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_announcement, container, false);
        // Must run before the lines below: it fills content, time and title from the arguments and
        // finds the views.
        initView(v);
        //返回按钮监听事件
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // title must be present in the arguments. new StringBuilder(title) does not accept null.
        StringBuilder sbtit = new StringBuilder(title);
        mHeadings.setText(Html.fromHtml(sbtit.toString()));
        // Makes links in the parsed title clickable.
        mHeadings.setMovementMethod(LinkMovementMethod.getInstance());
        if (content != null) {
            // Images in the HTML are fetched through URLImageGetter with options. A null content
            // leaves the body empty.
            mContent.setText(Html.fromHtml(content, new URLImageGetter(content, DeviceConfig.context, mContent, options), null));
        }
        mTime.setText(time);
        return v;
    }

    public void initView(View v) {
        // Shows the launcher icon while loading, for empty URIs and on failure. Images are cached
        // in memory and on disk, decoded as RGB_565 and faded in over 300 ms.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher).
                showImageForEmptyUri(R.mipmap.ic_launcher).
                showImageOnFail(R.mipmap.ic_launcher).
                cacheInMemory(true).
                cacheOnDisk(true).
                considerExifParams(true).
                bitmapConfig(Bitmap.Config.RGB_565).
                displayer(new FadeInBitmapDisplayer(300)).
                build();
        mReturn = (TextView) v.findViewById(R.id.Message_itemAnno_tv_id);
        mTime = (TextView) v.findViewById(R.id.Message_tv_dates);
        mContent = (TextView) v.findViewById(R.id.Message_tv_content);
        mHeadings = (TextView) v.findViewById(R.id.Message_tv_headings);
        mTvTime = (TextView) v.findViewById(R.id.tvTime_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
            time = bundle.getString("time");
            title = bundle.getString("title");
            // When a bundle is given, it must carry "type", because the equals call below runs on
            // it.
            type = bundle.getString("type");
        }
        // Type "3" only changes the caption in front of the time.
        if (type.equals("3")) {
            mTvTime.setText("通知时间:");
        }

    }

}
