/*
 * Builds the merchant's bottom tab bar, which shows the merchant pages as tabs and switches them
 * through the activity's fragment manager.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.R;
import com.hjm.bottomtabbar.BottomTabBar;

// 商家界面底部导航栏
public class NavigationBusinessFragment extends Fragment {

    // 声明控件
    private BottomTabBar mb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 关联布局文件
        View view = inflater.inflate(R.layout.fragment_navigation_business, container, false);

        // 初始化控件
        mb = view.findViewById(R.id.Business_bottom_tab_bar);

        // Configures the bar in one chain that starts with init. Tabs appear in the order they are
        // added: the first and third both show BusinessMineFragment, and the middle one shows
        // PartTimesFragment.
        mb.init(getActivity().getSupportFragmentManager())
                .setImgSize(50, 50)
                .setFontSize(8)
                .setTabPadding(4, 6, 10)
                .setChangeColor(Color.BLUE, Color.DKGRAY)
                .addTabItem("主页", R.mipmap.zhuye1, BusinessMineFragment.class)
                .addTabItem("消息", R.mipmap.ic_launcher, PartTimesFragment.class)
                .addTabItem("我的", R.mipmap.wode, BusinessMineFragment.class)
                .isShowDivider(false)
                .setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
                    // The listener does nothing; switching pages is left to the bar.
                    @Override
                    public void onTabChange(int position, String name) {


                    }
                });


        return view;

    }

}
