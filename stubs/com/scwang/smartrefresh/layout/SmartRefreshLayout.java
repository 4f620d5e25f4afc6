// Stand-in for the unserved SmartRefreshLayout library: holds its child; pulling down past the top
// of the child (or autoRefresh()) calls the refresh listener, pulling up past its bottom (or
// autoLoadmore()) calls the load-more listener. A new refresh/load-more starts only after the
// previous one was finished with finishRefresh()/finishLoadmore(). No header/footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private boolean mPulled;
    private final float mPullDistance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //--拉动 60dp 触发
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    //--下拉刷新
    public boolean autoRefresh() {
        if (mRefreshing || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        // The listener runs at once inside this call, before it returns; the library first opens
        // its header with an animation and only then reports the refresh.
        mRefreshListener.onRefresh(this);
        return true;
    }

    //--上拉加载
    public boolean autoLoadmore() {
        if (mLoading || mLoadmoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulled && getChildCount() > 0) {
                    View child = getChildAt(0);
                    if (dy > mPullDistance && !child.canScrollVertically(-1)) {
                        mPulled = true;
                        autoRefresh();
                    } else if (dy < -mPullDistance && !child.canScrollVertically(1)) {
                        mPulled = true;
                        autoLoadmore();
                    }
                }
                break;
        }
        // Events always reach the child unchanged, so the content never follows the finger; the
        // library drags it and shows a header or footer.
        return super.dispatchTouchEvent(ev);
    }
}
