/*
 * Hosts three message lists behind a three-tab TabLayout and swaps the matching child fragment
 * into the frame when a tab is picked. The index of the last picked tab is kept in the "user"
 * preferences under "two", so the view reopens on that tab next time.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

/*
 *学生端消息管理界面
 */
public class AllMessagesFragment extends Fragment {

    TabLayout mTabLayout;
    /**
     * Filled in the constructor in the same order as the tabs are added, so a tab's position is
     * also its index here: 0, 1 and 2.
     */
    List<Fragment> mList = new ArrayList<>();
    InformFragment mInformFragment;
    MessageFragment mMessageFragment;
    OnSiteMessage mOnSiteMessage;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Index of the current tab, mirrored to the "two" preference key.
     */
    int two;
    public AllMessagesFragment() {
        mList.add(new InformFragment());
        mList.add(new OnSiteMessage());
        mList.add(new MessageFragment());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_messages, container, false);
        mTabLayout = (TabLayout) v.findViewById(R.id.AllMessages_TabLayout_id);
        preferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor=preferences.edit();
        // Each time the view is built, the "isLoops" key is cleared from the shared "user"
        // preferences.
        editor.remove("isLoops").commit();
        mTabLayout.addTab(mTabLayout.newTab().setText("通知"));
        mTabLayout.addTab(mTabLayout.newTab().setText("站内信"));
        mTabLayout.addTab(mTabLayout.newTab().setText("公告"));
        // With no saved value this defaults to 0, so a first visit opens the first tab. A stored 2
        // opens the third. Any value other than 0, 1 or 2 matches no branch below, and no child
        // fragment is placed by this method.
        two=preferences.getInt("two",0);
        Log.e("yh","two--"+two);
        if(two==0){
             mInformFragment = new InformFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.AllMessages_FrameLayout_id, mInformFragment).commit();
            mTabLayout.getTabAt(0).select();
        }else  if(two==1){
             mOnSiteMessage=new OnSiteMessage();
            getChildFragmentManager().beginTransaction().replace(R.id.AllMessages_FrameLayout_id, mOnSiteMessage).commit();
            mTabLayout.getTabAt(1).select();
        }else  if(two==2){
            mMessageFragment=new MessageFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.AllMessages_FrameLayout_id, mMessageFragment).commit();
            mTabLayout.getTabAt(2).select();
        }
        /*
         *Tablayout监听事件
         */
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 maps to mList.get(1) and is saved as "two" = 1, so the next
                // onCreateView restores that tab.
                int position = tab.getPosition();
                Fragment fragment = mList.get(position);
                two=position;
                editor.putInt("two",two);
                // commit() writes synchronously, so the saved index is on disk before the fragment
                // swap below.
                editor.commit();
                getChildFragmentManager().beginTransaction().replace(R.id.AllMessages_FrameLayout_id, fragment).commit();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
