/*
 * Shows the transaction detail screen with two tabs, recharge and withdrawal, each backed by a
 * child fragment shown in one container. The constructor fills mList in the same order the tabs
 * are added, so a tab's position is its index in mList. A fresh recharge fragment is placed first,
 * then tab selections swap in the fragment at the selected position.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.Fragment.Mine.Item.ItemCashFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Item.ItemRechargeFragment;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的交易，我的交易明细
 * */
public class TransactFragment extends Fragment {
    TextView Mine_transact_report_tv_id;
    TabLayout mTabLayout;
    /**
     * Index 0 is the recharge fragment and index 1 the cash fragment, matching the tab order "充值"
     * then "提现"; adding or reordering tabs must keep the two in step.
     */
    List<Fragment> mList = new ArrayList<>();

    public TransactFragment() {
        mList.add(new ItemRechargeFragment());
        mList.add(new ItemCashFragment());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_transact, container, false);
        Mine_transact_report_tv_id = v.findViewById(R.id.Mine_transact_report_tv_id);
        mTabLayout = v.findViewById(R.id.Mine_transact_tabs_two);


        //返回
        Mine_transact_report_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        Fragment fragment = new ItemRechargeFragment();
        // The listener is only added after the tabs, so the automatic selection of the first tab
        // does not fire it; this explicit replace is what fills the container at start.
        getChildFragmentManager().beginTransaction().replace(R.id.Mine_transact_fl_id, fragment).commit();
        mTabLayout.addTab(mTabLayout.newTab().setText("充值"));
        mTabLayout.addTab(mTabLayout.newTab().setText("提现"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Repeated selections reuse the same instances from mList rather than making new
                // ones.
                Fragment fragment = mList.get(position);
                getChildFragmentManager().beginTransaction().replace(R.id.Mine_transact_fl_id, fragment).commit();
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
