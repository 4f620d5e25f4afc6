// Stand-in for the unserved BottomTabBar library: a vertical bar with a content area on top and a
// row of tab buttons (icon over name) under it. Clicking a tab replaces the content area's fragment
// through the FragmentManager given to init(), with a new instance of the tab's fragment class.
// The first tab added is shown at once; setCurrentTab picks another; a bar rebuilt from saved view
// state (its page back from the back stack) returns to the tab it showed. The replace is committed on
// the next main-loop pass, so only the tab chosen by then gets created. Members are those that the
// app's code calls.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(int position, String name);
    }

    private FrameLayout mContent;
    private View mDivider;
    private LinearLayout mTabRow;
    private FragmentManager mManager;
    private List<TextView> mTabs = new ArrayList<>();
    private List<Class<? extends Fragment>> mFragments = new ArrayList<>();
    private List<Integer> mIcons = new ArrayList<>();
    private OnTabChangeListener mListener;
    private int mCurrent = -1;
    private boolean mPending;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mImgWidth = 50, mImgHeight = 50;
    private float mFontSize = 12;
    private int mPaddingTop = 4, mPaddingMiddle = 4, mPaddingBottom = 4;
    private int mSelectColor = Color.BLUE, mUnSelectColor = Color.DKGRAY;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new FrameLayout(context);
        mContent.setId(View.generateViewId());
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(HORIZONTAL);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //--传入用来切换内容区 Fragment 的管理器
    public BottomTabBar init(FragmentManager manager) {
        mManager = manager;
        return this;
    }

    //--图标大小(px)
    public BottomTabBar setImgSize(float width, float height) {
        mImgWidth = (int) width;
        mImgHeight = (int) height;
        refreshTabs();
        return this;
    }

    //--文字大小(sp)
    public BottomTabBar setFontSize(float size) {
        mFontSize = size;
        refreshTabs();
        return this;
    }

    //--上边距、图标与文字的间距、下边距(px)
    public BottomTabBar setTabPadding(float top, float middle, float bottom) {
        mPaddingTop = (int) top;
        mPaddingMiddle = (int) middle;
        mPaddingBottom = (int) bottom;
        refreshTabs();
        return this;
    }

    //--选中与未选中的文字颜色
    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        refreshTabs();
        return this;
    }

    public BottomTabBar addTabItem(String name, int iconRes, Class<? extends Fragment> fragmentClass) {
        final int position = mTabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        mTabs.add(tab);
        mFragments.add(fragmentClass);
        mIcons.add(iconRes);
        mTabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (mCurrent < 0) {
            showTab(0);
        }
        refreshTabs();
        return this;
    }

    public BottomTabBar isShowDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        mListener = listener;
        return this;
    }

    //--切换到第 position 个 tab，并通知监听器
    public BottomTabBar setCurrentTab(int position) {
        if (position != mCurrent) {
            showTab(position);
            refreshTabs();
            if (mListener != null) {
                mListener.onTabChange(position, mTabs.get(position).getText().toString());
            }
        }
        return this;
    }

    private void showTab(int position) {
        mCurrent = position;
        if (mPending) {
            return;
        }
        mPending = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPending = false;
                Fragment fragment;
                try {
                    fragment = mFragments.get(mCurrent).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("cannot create " + mFragments.get(mCurrent), e);
                }
                mManager.beginTransaction().replace(mContent.getId(), fragment).commit();
            }
        });
    }

    private void refreshTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontSize);
            tab.setTextColor(i == mCurrent ? mSelectColor : mUnSelectColor);
            tab.setPadding(0, mPaddingTop, 0, mPaddingBottom);
            tab.setCompoundDrawablePadding(mPaddingMiddle);
            Drawable icon = ContextCompat.getDrawable(getContext(), mIcons.get(i));
            if (icon != null) {
                icon.setBounds(0, 0, mImgWidth, mImgHeight);
            }
            tab.setCompoundDrawables(null, icon, null, null);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", mCurrent);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentTab(bundle.getInt("current"));
    }
}
