package com.example.a11860_000.myschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.StudentUnion.ClubLoginFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 登录入口：学生登录 / 学生会社团管理员登录
 */
public class LoginsFragment extends Fragment {

    TabLayout mTabLayout;
    //--0 学生登录(RegisterLoginFragment)，1 管理员登录
    public List<Fragment> mList = new ArrayList<>();

    public LoginsFragment() {
        mList.add(new RegisterLoginFragment());
        mList.add(new ClubLoginFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_logins, container, false);
        mTabLayout = (TabLayout) v.findViewById(R.id.logins_TabLayout_id);

        mTabLayout.addTab(mTabLayout.newTab().setText("学生登录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("管理员登录"));

        getChildFragmentManager().beginTransaction().replace(R.id.logins_FrameLayout_id, mList.get(0)).commit();
        mTabLayout.getTabAt(0).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = mList.get(tab.getPosition());
                getChildFragmentManager().beginTransaction().replace(R.id.logins_FrameLayout_id, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return v;
    }
}
