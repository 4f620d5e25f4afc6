/*
 * Hosts the club and student-union lists under two tabs and remembers which tab was last open.
 * onCreateView reads the saved index from the "user" preferences and shows the matching list. Each
 * tab change stores the new index and swaps in the fragment at that index of mList. onDestroy
 * deletes the key, so a fresh screen starts on the club tab.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.Tissue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 我的组织主界面
 */
public class TissueFragment extends Fragment {

    TabLayout mTabLayout;
    TextView mReturn;

    //定义Fragment集合用于切换
    List<Fragment> mList = new ArrayList<>();

    //定义获取token的对象和实体类
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    //定义页面状态
    int mTissue;

    /**
     * The order of mList must match the tab order in onCreateView: index 0 is the club list and
     * index 1 the student union.
     */
    public TissueFragment() {
        //把Fragment增添到基合里面
        mList.add(new TissueClubFragment());
        mList.add(new TissuePupilFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tissue, container, false);

        mTabLayout = v.findViewById(R.id.tissue_TabLayout_id);
        mReturn = v.findViewById(R.id.tissue_return_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        //把标签增加到TabLayout中
        mTabLayout.addTab(mTabLayout.newTab().setText("社团"));
        mTabLayout.addTab(mTabLayout.newTab().setText("学生会"));

        //获取页面状态
        mTissue = preferences.getInt("tissue", 0);
        Log.e("yh", "tissue--" + mTissue);

        // This runs before the listener is attached, so selecting the saved tab here does not
        // cause a second replace.
        if (mTissue == 0) {
            Fragment fragment = new TissueClubFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.tissue_FrameLayout_id, fragment).commit();

            //让第一个标签选中
            mTabLayout.getTabAt(0).select();

        } else if (mTissue == 1) {
            Fragment fragment = new TissuePupilFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.tissue_FrameLayout_id, fragment).commit();

            mTabLayout.getTabAt(1).select();
        }

        //设置TabLayout监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The same instance from mList is reused on every switch, unlike the initial load
                // above, which creates fresh ones.
                Fragment fragment = mList.get(position);

                mTissue = position;
                editor.putInt("tissue",mTissue);
                // commit writes synchronously, so the index is stored before the fragment is
                // swapped.
                editor.commit();

                //这是把Fragment切换显示,替换
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.tissue_FrameLayout_id, fragment)
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //返回键，关闭与我的组织
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the activity's back stack, as the system back key would.
                getActivity().onBackPressed();
            }
        });

        return v;
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the key makes the next opening read the default 0.
        editor.remove("tissue").commit();
    }
}
