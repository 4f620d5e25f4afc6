/*
 * Hosts a two-tab screen that swaps a student-union list and a club list into one child container,
 * and remembers the chosen tab in the "user" preferences under "studentUnion". onCreateView
 * restores the saved index (0 by default), shows the matching child, and only then adds the tab
 * listener, which writes each new choice back before replacing the child. The logout text clears
 * the saved tab and the club admin id, then replaces the activity's main container with the login
 * screen. onDestroy clears the saved tab again, so the choice only lasts while this fragment
 * lives.
 */
package com.example.a11860_000.myschool.StudentUnion;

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

import com.example.a11860_000.myschool.LoginsFragment;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.StudentUnion.club.ClubFragment;
import com.example.a11860_000.myschool.StudentUnion.student.StudentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生会和社團的选择界面
 */
public class StudentUnionFragment extends Fragment{

    TabLayout mTabLayout;     //Tab
    TextView mPullOut;


    /**
     * Index of the active tab, 0 for the student union and 1 for clubs; it matches both the mList
     * positions and the tab positions.
     */
    int mStudentUnion;
    /**
     * Filled in the constructor in the same order the tabs are added, so a tab position maps
     * straight to its fragment.
     */
    List<Fragment> mList = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public StudentUnionFragment() {
        mList.add(new StudentFragment());
        mList.add(new ClubFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_union2, container, false);
        mTabLayout = (TabLayout) v.findViewById(R.id.studentUnion_TabLayout_id);
        mPullOut = (TextView) v.findViewById(R.id.message_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();


        mTabLayout.addTab(mTabLayout.newTab().setText("学生会"));   //Tab的创建
        mTabLayout.addTab(mTabLayout.newTab().setText("社团"));

        mStudentUnion = preferences.getInt("studentUnion", 0);
        Log.e("yh","mStudentUnion--"+mStudentUnion);
        // A saved value other than 0 or 1 leaves the container empty and selects no tab here.
        if (mStudentUnion == 0) {
            Fragment fragment = new StudentFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.studentUnion_FrameLayout_id, fragment).commit();
            // This selection happens before the listener is attached, so restoring the tab neither
            // writes the preference nor replaces the child a second time.
            mTabLayout.getTabAt(0).select();
        } else  if (mStudentUnion == 1){
            Fragment fragment = new ClubFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.studentUnion_FrameLayout_id, fragment).commit();
            mTabLayout.getTabAt(1).select();

        }


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = mList.get(position);
                mStudentUnion = position;

                // commit writes the preference synchronously, before the child is swapped below.
                editor.putInt("studentUnion",mStudentUnion);
                editor.commit();

                // Reuses the instances held in mList, while the restore path above creates new
                // ones.
                getChildFragmentManager().beginTransaction().replace(R.id.studentUnion_FrameLayout_id, fragment).commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mPullOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each removal is committed on its own. The login fragment then replaces the
                // activity's main container, which holds this screen.
                editor.remove("studentUnion").commit();
                editor.remove("clubAdmin_id").commit();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).commit();



            }
        });

        return v;
    }

    @Override                                    //结束当前页面时将保存的数据移除
    public void onDestroy() {
        super.onDestroy();
        // Clearing the key here means the next new StudentUnionFragment opens on the student-union
        // tab.
        editor.remove("studentUnion").commit();
    }

}
