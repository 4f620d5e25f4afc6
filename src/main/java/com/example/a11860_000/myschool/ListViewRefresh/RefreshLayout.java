/*
 * Adds pull-up loading to a SwipeRefreshLayout whose last child is a ListView. onLayout binds that
 * list and listens to its scrolling, and dispatchTouchEvent records where each touch starts and
 * ends. On finger lift or any scroll-state change, canLoadMore needs a long upward swipe, the last
 * row visible and no load running; loadData then shows the footer and calls the listener. The
 * caller must call setLoading(false) when its data arrives, which removes the footer and clears
 * the recorded positions.
 */
package com.example.a11860_000.myschool.ListViewRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.a11860_000.myschool.R;

//自定义控件定义刷新
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * Set once in onLayout; while it is null, no footer is added and no load can start.
     */
    ListView listView;
    boolean isLoading = false;
    OnLoadListener loadListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footView = LayoutInflater.from(context).inflate(R.layout.footview, null);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        /**
         * 初始化ListView对象
         */
        super.onLayout(changed, left, top, right, bottom);
        // Bound only once, and only if the last child is a ListView (the first is the refresh
        // circle that SwipeRefreshLayout adds itself); otherwise condition2 never holds and
        // loading never starts.
        if (listView == null) {
            if (getChildCount() > 0) {
                final View childView = getChildAt(getChildCount() - 1);
                if (childView instanceof ListView) {
                    listView = (ListView) childView;
                    //setOnScrollListener
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    /**
     * Raw Y of the last ACTION_DOWN and ACTION_UP; both read 0 before the first touch and after
     * setLoading(false).
     */
    float mDownY;
    float mUpY;

    /**
     * Always passes the event on, so list scrolling and the refresh gesture keep working;
     * recording here sees touches before any child consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mUpY = ev.getY();
                if (canLoadMore()) {
                    loadData();
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadData() {
        // Without a listener nothing happens and isLoading stays false.
        if (loadListener != null) {
            //设置状态
            setLoading(true);
            //用来实现上拉加载
            loadListener.onLoad();
        }
    }

    int touchSlop;

    /**
     * +--------------------
     * |根据两个条件判断
     * |1.是否滑到最后一个
     * |2.是否向下滑动
     * +--------------------
     */

    private boolean canLoadMore() {

        boolean condition1 = false;
        // An mUpY of 0 means no finished touch since the last reset, so no swipe counts.
        if (mUpY != 0) {
            // The finger must move up by at least touchSlop plus 300 px: with touchSlop 24, down
            // at 900 and up at 500 gives 400 >= 324.
            condition1 = (mDownY - mUpY) >= touchSlop + 300;
        }
        Log.e("yh", "mDownY--" + mDownY);
        Log.e("yh", "mUpY--" + mUpY);
        Log.e("yh", "touchSlop--" + touchSlop);
        boolean condition2 = false;
        if (listView != null && listView.getAdapter() != null) {
            // With 20 rows this holds once position 19 is on screen.
            condition2 = listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;

        }
        return condition1 & condition2 & !isLoading;
    }

    View footView;

    //设置加载更多的状态
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            if (listView != null) {
                listView.addFooterView(footView);
            }
        } else {
            if (listView != null) {
                listView.removeFooterView(footView);
                // Cleared so the old swipe cannot satisfy condition1 on the next scroll-state
                // change.
                mDownY = 0;
                mUpY = 0;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Also checked here so a fling that reaches the end after the finger lifts still loads.
        if (canLoadMore()) {
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public interface OnLoadListener {
        public void onLoad();
    }
}
