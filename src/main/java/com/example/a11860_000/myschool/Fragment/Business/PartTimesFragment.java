/*
 * Shows a business's part-time listings as five tabs over a content frame, with a link to the
 * posting form. Each tab selection builds a fresh ItemPartTimesFragment and passes the tab index
 * as the string argument "click", so the child page decides what to list from that index alone.
 * The posting form replaces the whole main frame and is back-stacked, so Back returns here.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

public class PartTimesFragment extends Fragment {
    TextView Business_parttimes_tv_id;
    TabLayout mTabLayout;
    List<Fragment> mList = new ArrayList<>();
    Fragment fragment;
    FragmentTransaction mTransaction;

    public PartTimesFragment() {
        mList.add(new ItemPartTimesFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_part_times, container, false);

        Business_parttimes_tv_id = (TextView) v.findViewById(R.id.Business_parttimes_tv_id);//找到界面控件兼职发布
        mTabLayout = (TabLayout) v.findViewById(R.id.Business_ptf_tl_id);//找到界面控件tablaout

        //兼职发布点击事件
        Business_parttimes_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces Main_frameLayout_id in the activity's fragment manager, not this
                // fragment's own content frame, so the form covers the whole screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new ReleaseOfPartTimeFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // The first tab is selected as soon as it is added, before the listener exists, so this
        // initial page with "click" "0" takes the place of its callback.
        fragment = new ItemPartTimesFragment();
        mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.Business_framlayout_id, fragment);
        Bundle bundle = new Bundle();
        bundle.putString("click", "0");
        // Arguments are attached before commit, which runs later, so the page has them when it is
        // created.
        fragment.setArguments(bundle);
        mTransaction.commit();

        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待审核"));
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("带互评"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position is zero-based and follows the order of the addTab calls, e.g. the fifth
                // tab sends "click" "4".
                int position = tab.getPosition();
                Fragment fragments = new ItemPartTimesFragment();
                mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mTransaction.replace(R.id.Business_framlayout_id, fragments);
                Bundle bundle = new Bundle();
                bundle.putString("click", position + "");
                fragments.setArguments(bundle);
                mTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return v;
    }

}
