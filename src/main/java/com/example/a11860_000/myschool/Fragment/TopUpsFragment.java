/*
 * Shows a two-tab top-up and withdrawal page that swaps a ChargeFragment or a WithdrawalFragment
 * into its own container as tabs are selected. The constructor builds one instance of each page in
 * tab order. onCreateView adds the tabs, shows a ChargeFragment and then attaches the tab
 * listener. The return control goes back through the activity.
 */
package com.example.a11860_000.myschool.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ChargeFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.WithdrawalFragment;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

// 充值提现
public class TopUpsFragment extends Fragment {

    // 声明控件对象
    TabLayout mTabLayout;
    ImageView mReturn;
    int mAllPartTime;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Pages indexed by tab position: 0 is the ChargeFragment and 1 is the WithdrawalFragment.
     */
    List<Fragment> mList = new ArrayList<>();


    public TopUpsFragment() {
        mList.add(new ChargeFragment());
        mList.add(new WithdrawalFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 关联布局文件
        View v = inflater.inflate(R.layout.fragment_top_ups, container, false);

        // 初始化控件
        mTabLayout = v.findViewById(R.id.tablayout_mine_topup);
        mReturn = v.findViewById(R.id.return_id21);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // 添加tab
        mTabLayout.addTab(mTabLayout.newTab().setText("充值"));
        mTabLayout.addTab(mTabLayout.newTab().setText("提现"));

        // The first page shown is a new ChargeFragment, not the instance kept at mList index 0. It
        // is shown and tab 0 is selected before the listener is added, so that selection swaps
        // nothing.
        Fragment fragment = new ChargeFragment();
        // 跳转
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mine_topup_framelayout_id, fragment).commit();

        // tablayout默认选中项
        mTabLayout.getTabAt(0).select();

        // tablayout点击事件监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 获取tab索引
                int position = tab.getPosition();

                // The tab position maps straight into mList; for example, position 1 gives the
                // WithdrawalFragment. Reselecting the current tab does nothing, since
                // onTabReselected is empty.
                Fragment fragment = mList.get(position);

                // The swap goes through the activity's fragment manager and is not added to the
                // back stack, so a back press does not undo a tab change.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mine_topup_framelayout_id, fragment).commit();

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

}
