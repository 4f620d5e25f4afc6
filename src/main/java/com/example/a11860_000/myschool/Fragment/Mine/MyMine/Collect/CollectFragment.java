/*
 * Hosts three tabs that each swap a child fragment into collect_FrameLayout_id, and keeps the
 * chosen index in the "user" SharedPreferences under "collect". onCreateView reads that index back
 * (0 to 2, default 0), places a new fragment for it and selects the tab. Only after that does it
 * add the listener that serves later taps from mList and saves the index. onDestroy removes the
 * key, so a new CollectFragment opens on the first tab.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect;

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

public class CollectFragment extends Fragment {

    TabLayout mTabLayout;
    TextView mReturn;

    /**
     * Order must follow the three tabs added in onCreateView, because the listener indexes this
     * list by tab position. Index 1 is CollectEnrollmentFragment.
     */
    List<Fragment> mList = new ArrayList<>();

    {
        mList.add(new MyCollectionFragment());
        mList.add(new CollectEnrollmentFragment());
        mList.add(new CollectTestRegistrationFragment());
    }

    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    int mCollect;

    public CollectFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_collect, container, false);

        mTabLayout = (TabLayout) v.findViewById(R.id.collect_TabLayout_id);
        mReturn = (TextView) v.findViewById(R.id.collect_return_id);

        preferences = getActivity().getSharedPreferences("user" , Context.MODE_PRIVATE);
        editor = preferences.edit();

        mTabLayout.addTab(mTabLayout.newTab().setText("兼职信息"));
        mTabLayout.addTab(mTabLayout.newTab().setText("活动报名"));
        mTabLayout.addTab(mTabLayout.newTab().setText("考试报名"));

        // Example: if the user picked the second tab and the view is rebuilt while this fragment
        // survives, this reads 1 and reloads CollectEnrollmentFragment. A value above 2 places no
        // child.
        mCollect = preferences.getInt("collect",0);

        Log.e("yh","collect--"+mCollect);

        if (mCollect == 0){
            Fragment fragment = new MyCollectionFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.collect_FrameLayout_id,fragment).commit();
            mTabLayout.getTabAt(0).select();
        }else if (mCollect == 1){
            Fragment fragment = new CollectEnrollmentFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.collect_FrameLayout_id,fragment).commit();
            mTabLayout.getTabAt(1).select();
        }else if (mCollect == 2){
            Fragment fragment = new CollectTestRegistrationFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.collect_FrameLayout_id,fragment).commit();
            mTabLayout.getTabAt(2).select();
        }

        // Added after the initial select() calls, so restoring the tab does not rewrite the
        // preference.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                Fragment fragment = mList.get(position);

                mCollect = position;

                // Stored synchronously so a later onCreateView reads the same index.
                editor.putInt("collect",mCollect);
                editor.commit();

                getChildFragmentManager().beginTransaction().replace(R.id.collect_FrameLayout_id,fragment).commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the key makes the remembered tab last only for this fragment's lifetime.
        editor.remove("collect").commit();
    }
}
