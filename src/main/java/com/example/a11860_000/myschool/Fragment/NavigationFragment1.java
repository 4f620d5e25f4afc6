/*
 * Hosts a three-item BottomTabBar, with index 0 for home, 1 for messages and 2 for mine, and each
 * item maps to a fragment class. When the "user" preferences hold message = "1", the flag is
 * removed and the messages tab is opened instead of the default tab.
 */
package com.example.a11860_000.myschool.Fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.Fragment.Message.AllMessagesFragment;
import com.example.a11860_000.myschool.R;
import com.hjm.bottomtabbar.BottomTabBar;

import static android.content.Context.MODE_PRIVATE;

// 学生端底部导航栏：首页、消息、我的
public class NavigationFragment1 extends Fragment {

    private BottomTabBar mb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation1, container, false);
        mb = view.findViewById(R.id.bottom_tab_bar);
        // The bar gets the activity's fragment manager, not getChildFragmentManager, so its
        // fragments belong to the activity rather than to this fragment.
        mb.init(getActivity().getSupportFragmentManager())
                .setImgSize(50, 50)
                .setFontSize(8)
                .setTabPadding(4, 6, 10)
                .setChangeColor(Color.BLUE, Color.DKGRAY)
                .addTabItem("首页", R.mipmap.zhuye1, HomePageFragment.class)
                .addTabItem("消息", R.mipmap.ic_launcher, AllMessagesFragment.class)
                .addTabItem("我的", R.mipmap.wode, MineFragment.class)
                .isShowDivider(false);
        //--校园新闻的“留言”返回这里时打开消息
        SharedPreferences preferences = getActivity().getSharedPreferences("user", MODE_PRIVATE);
        // Calling equals on the literal is null-safe; a missing key returns "" and the default tab
        // is kept.
        if ("1".equals(preferences.getString("message", ""))) {
            // The flag is removed first, so it only works once, and later returns start on the
            // default tab.
            preferences.edit().remove("message").commit();
            // Index 1 is the second addTabItem call, "消息", so adding or reordering tabs changes
            // which screen this opens.
            mb.setCurrentTab(1);
        }
        return view;
    }
}
