// Stand-in for the unserved Banner library: shows its images one at a time (loaded by the given
// ImageLoader), with the matching title and a row of dots, and turns to the next image every
// delay while started and auto-play is on (a Handler posts the next turn). Members are those that
// the app's code calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's Banner, which pages through its images in a ViewPager that the user can
 * swipe, this stub stacks one ImageView per image and switches which one is visible on a Handler
 * timer, so there is no swiping and the indicator is a line of text dots.
 */
public class Banner extends FrameLayout {

    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<ImageView> mViews = new ArrayList<>();
    private Transformer mTransformer;
    private int mBannerStyle;
    private int mIndicatorGravity = Gravity.CENTER;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private int mCurrent;
    private boolean mStarted;
    private TextView mTitle;
    private TextView mIndicator;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                show((mCurrent + 1) % mViews.size());
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //--0 不显示指示器，其他显示圆点
    public Banner setBannerStyle(int style) {
        mBannerStyle = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        mTransformer = transformer;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    //--按设置好的图片、标题建立轮播，并开始自动播放
    public Banner start() {
        mHandler.removeCallbacks(mNext);
        removeAllViews();
        mViews.clear();
        for (Object path : mImages) {
            ImageView view = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), path, view);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mViews.add(view);
        }
        mTitle = new TextView(getContext());
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x66000000);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mIndicator = new TextView(getContext());
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setVisibility(mBannerStyle == 0 ? GONE : VISIBLE);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | mIndicatorGravity));
        mCurrent = -1;
        if (!mViews.isEmpty()) {
            show(0);
        }
        mStarted = true;
        if (mAutoPlay) {
            mHandler.postDelayed(mNext, mDelayTime);
        }
        return this;
    }

    private void show(int position) {
        if (mCurrent >= 0) {
            mViews.get(mCurrent).setVisibility(GONE);
        }
        ImageView view = mViews.get(position);
        view.setVisibility(VISIBLE);
        if (mTransformer == Transformer.CubeOut && mCurrent >= 0 && getWidth() > 0) {
            //--新图从右侧转入
            view.setPivotX(0);
            view.setRotationY(90);
            view.animate().rotationY(0).setDuration(300).start();
        }
        mCurrent = position;
        // In the library, titles appear only with the title banner styles; here a title shows for
        // any style whenever the list has one for this position.
        mTitle.setText(position < mTitles.size() ? mTitles.get(position) : "");
        mTitle.setVisibility(position < mTitles.size() ? VISIBLE : GONE);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mViews.size(); i++) {
            dots.append(i == position ? "●" : "○");
        }
        mIndicator.setText(dots);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted && mAutoPlay) {
            mHandler.removeCallbacks(mNext);
            mHandler.postDelayed(mNext, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
