/*
 * Supplies drawables to Html.fromHtml for each img source. The first request for a source starts
 * one asynchronous load and returns a placeholder. When that load completes, the bitmap is cached
 * and the whole html is parsed again with this same getter and set on the TextView. The second
 * parse finds the cached bitmap and returns it scaled to the text width. mLoading is never
 * cleared, so each source is requested at most once per getter, and a load that never completes
 * leaves its placeholder showing.
 */
package com.example.a11860_000.myschool.utils.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 富文本里的 <img>：先显示加载图，下载完后用同一段 html 重新设置 TextView 的文字
 * （资源取自 TextView，调用方传的 context 可能是 DeviceConfig.context，未初始化时为 null）
 */
public class URLImageGetter implements Html.ImageGetter {
    private String mHtml;
    private TextView mTextView;
    private DisplayImageOptions mOptions;
    private Map<String, Bitmap> mBitmaps = new HashMap<>();   //--已下载的图片
    private Set<String> mLoading = new HashSet<>();           //--正在下载的地址

    /**
     * The context argument is not stored; all resources are taken from the TextView.
     */
    public URLImageGetter(String html, Context context, TextView textView, DisplayImageOptions options) {
        mHtml = html;
        mTextView = textView;
        mOptions = options;
    }

    @Override
    public Drawable getDrawable(final String source) {
        Bitmap bitmap = mBitmaps.get(source);
        if (bitmap != null) {
            // Cache hit: this is reached during the parse that runs after a load completes.
            return toDrawable(new BitmapDrawable(mTextView.getResources(), bitmap));
        }
        // add returns false when the source was already requested, so repeated parses start no
        // second download.
        if (mLoading.add(source)) {
            ImageLoader.getInstance().loadImage(source, mOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mBitmaps.put(source, loadedImage);
                    // Parsing again calls getDrawable for every image; sources still loading only
                    // get their placeholder back.
                    mTextView.setText(Html.fromHtml(mHtml, URLImageGetter.this, null));
                }
            });
        }
        Drawable loading = mOptions.getImageOnLoading(mTextView.getResources());
        if (loading == null) {
            // A ColorDrawable reports an intrinsic size of -1, so toDrawable gives this fallback
            // zero bounds and it takes no space.
            loading = new ColorDrawable(Color.TRANSPARENT);
        }
        return toDrawable(loading);
    }

    //--按 TextView 的宽度等比缩小
    private Drawable toDrawable(Drawable d) {
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            // Drawables without a real size get empty bounds instead of a negative or zero-height
            // box.
            d.setBounds(0, 0, 0, 0);
            return d;
        }
        // Before layout getWidth is 0, which makes max zero or negative, so no scaling happens.
        int max = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (max > 0 && w > max) {
            // Example: a 1200x800 image in a 720-wide view with 10 padding on each side gives max
            // 700, so h = 800*700/1200 = 466 in integer math and w = 700.
            h = h * max / w;
            w = max;
        }
        d.setBounds(0, 0, w, h);
        return d;
    }
}
