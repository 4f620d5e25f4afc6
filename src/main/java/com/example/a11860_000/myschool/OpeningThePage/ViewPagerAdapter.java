/*
 * Serves a fixed list of prebuilt views to a ViewPager, using each view itself as its page key.
 */
package com.example.a11860_000.myschool.OpeningThePage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pagerList;

    public ViewPagerAdapter(List<View> list) {
        // Keeps the caller's list itself, so getCount follows later changes to it.
        pagerList = list;
    }

    @Override
    public int getCount() {  //获得ViewPager页面的数目
        return pagerList.size();
    }

    @Override  //判断View和对象是否存在一定的联系
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because instantiateItem returns the same view it added.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pagerList.get(position));
    }  //销毁位置为position的ViewPager页面

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pagerList.get(position), 0);
        return pagerList.get(position);
    }  //添加位置为position的ViewPager页面

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is kept across a restore.
        return null;
    }  //保存ViewPager的状态

    @Override
    public void restoreState(Parcelable state, ClassLoader classLoader) {
    } //恢复ViewPager的状态

    @Override
    public void startUpdate(View container) {
    }  //开始更新数据

    @Override
    public void finishUpdate(View container) {
    }  //完成更新数据
}
