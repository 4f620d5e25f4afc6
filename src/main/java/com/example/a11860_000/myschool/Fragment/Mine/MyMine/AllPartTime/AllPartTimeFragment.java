/*
 * Shows four tabs, and each tab swaps a different child fragment into allPartTime_FrameLayout_id.
 * The chosen tab index is kept in the "user" SharedPreferences under "allPartTime". onCreateView
 * reads that index back (0 to 3, default 0), places a new fragment for it and selects the matching
 * tab. Only then does it attach the tab listener, which serves later taps from mList and writes
 * the new index back. onDestroy deletes the key, so the stored index lasts only while this
 * fragment instance exists, for example when its view is rebuilt after returning from the back
 * stack.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.AllPartTime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.a11860_000.myschool.Fragment.Mine.MyMine.MutualFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.UnderwayFragment;
import com.example.a11860_000.myschool.Fragment.Mine.ToAuditFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.HasEndedFragment;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

public class AllPartTimeFragment extends Fragment {

    TabLayout mTabLayout;
    ImageView mReturn;

    /**
     * Child fragments in tab order. Index i here must match the i-th tab added in onCreateView,
     * because onTabSelected looks them up by tab position. The same instances are reused on every
     * tap of a tab.
     */
    List<Fragment> mList = new ArrayList<>();

    {
        mList.add(new ToAuditFragment());
        mList.add(new UnderwayFragment());
        mList.add(new MutualFragment());
        mList.add(new HasEndedFragment());
    }

    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    /**
     * Index of the selected tab, 0 to 3, kept equal to the "allPartTime" preference.
     */
    int mAllPartTime;

    public AllPartTimeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_all_part_time, container, false);

        mTabLayout = (TabLayout) v.findViewById(R.id.allPartTime_TabLayout_id);
        mReturn = (ImageView) v.findViewById(R.id.allPartTime_return_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mTabLayout.addTab(mTabLayout.newTab().setText("待审核"));
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待互评"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));

        // The default 0 picks the first tab when nothing is stored, as on a first visit or after
        // onDestroy removed the key. A value above 3 matches no branch below, so no child fragment
        // is placed.
        mAllPartTime = preferences.getInt("allPartTime", 0);

        Log.e("yh", "mAllPartTime--" + mAllPartTime);

        // This first load uses a new fragment instance, not the one in mList. The mList entries
        // are only used once the user taps a tab.
        if (mAllPartTime == 0) {
            Fragment fragment = new ToAuditFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.allPartTime_FrameLayout_id, fragment).commit();
            mTabLayout.getTabAt(0).select();
        } else if (mAllPartTime == 1) {
            Fragment fragment = new UnderwayFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.allPartTime_FrameLayout_id, fragment).commit();
            mTabLayout.getTabAt(1).select();
        } else if (mAllPartTime == 2) {
            Fragment fragment = new MutualFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.allPartTime_FrameLayout_id, fragment).commit();
            mTabLayout.getTabAt(2).select();
        } else if (mAllPartTime == 3) {
            Fragment fragment = new HasEndedFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.allPartTime_FrameLayout_id, fragment).commit();
            mTabLayout.getTabAt(3).select();
        }

        // The listener is attached after the initial select() calls, so restoring the tab does not
        // fire it and does not rewrite the preferences.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                Fragment fragment = mList.get(position);

                mAllPartTime = position;

                // commit() writes synchronously, so the index is stored before the child fragment
                // changes, and a later onCreateView reads it back.
                editor.putInt("allPartTime", mAllPartTime);
                editor.commit();

                // Every tab change also stores 1 under "myPartTime" in the same preferences file.
                editor.putInt("myPartTime", 1);
                editor.commit();

                getChildFragmentManager().beginTransaction().replace(R.id.allPartTime_FrameLayout_id, fragment).commit();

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
        // Removing the key makes the next creation of this fragment start again at tab 0.
        editor.remove("allPartTime").commit();
    }
}
