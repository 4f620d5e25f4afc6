/*
 * Screen with two tabs, where each tab swaps one child fragment into a FrameLayout. The selected
 * index is saved as "examinationState" in the "user" preferences and read back on the next
 * creation. Tab order and mList order must match, because the tab position is used as the list
 * index.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.Fragment.Mine.ApplicationsFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.ExaminationStateFragment;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的活动：活动报名 / 考试报名 的审核状态
 */
public class ExaminationApplyForStateFragment extends Fragment {

    TabLayout mTabLayout;
    TextView mReturn;
    /**
     * Index 0 is ApplicationsFragment and index 1 is ExaminationStateFragment, which matches the
     * order of the two tabs added below.
     */
    List<Fragment> mList = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Valid values are only 0 or 1; any other stored value would make mList.get and getTabAt fail.
     */
    int mState;     //--选中的tab，MineFragment进入时清除

    /**
     * The child fragments are created once for each instance of this fragment, and the same
     * objects are reused on every tab switch.
     */
    public ExaminationApplyForStateFragment() {
        mList.add(new ApplicationsFragment());
        mList.add(new ExaminationStateFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_examination_apply_for_state, container, false);
        mTabLayout = (TabLayout) v.findViewById(R.id.examinationApply_TabLayout_id);
        mReturn = (TextView) v.findViewById(R.id.examinationApply_return_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mTabLayout.addTab(mTabLayout.newTab().setText("活动报名"));
        mTabLayout.addTab(mTabLayout.newTab().setText("考试报名"));

        // Defaults to 0, the first tab, when nothing has been saved yet.
        mState = preferences.getInt("examinationState", 0);
        getChildFragmentManager().beginTransaction().replace(R.id.examinationApply_FrameLayout_id, mList.get(mState)).commit();
        // Runs before the listener is attached, so this restore does not trigger onTabSelected and
        // a second replace of the same fragment.
        mTabLayout.getTabAt(mState).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mState = tab.getPosition();
                editor.putInt("examinationState", mState);
                // commit writes synchronously, so the choice is already on disk before the
                // fragment swap below is scheduled.
                editor.commit();
                getChildFragmentManager().beginTransaction().replace(R.id.examinationApply_FrameLayout_id, mList.get(mState)).commit();
            }

            // Left empty, because replace in onTabSelected already removes the previous child.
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
