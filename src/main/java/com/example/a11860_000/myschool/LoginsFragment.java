/*
 * Hosts the three login choices as tabs. The pages at mList index 0 and 1, a RegisterLoginFragment
 * and a ClubLoginFragment, are swapped into this fragment's own frame through the child fragment
 * manager. The third tab leaves this screen instead: it replaces the activity's main frame with
 * the business navigation page and adds that step to the back stack. Both inner pages are created
 * once, in the constructor, and the same instances are reused on every tab switch. MainActivity
 * reads mList directly, so index 0 must stay the student login page.
 */
package com.example.a11860_000.myschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.Fragment.Business.NavigationBusinessFragment;
import com.example.a11860_000.myschool.StudentUnion.ClubLoginFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 登录入口：学生登录 / 学生会社团管理员登录 / 企业（商家端，企业登录、注册在它的“我的”里）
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
        mTabLayout.addTab(mTabLayout.newTab().setText("企业"));

        // The first page is placed here explicitly because the select() call below runs before the
        // listener is attached, so that call starts no transaction.
        getChildFragmentManager().beginTransaction().replace(R.id.logins_FrameLayout_id, mList.get(0)).commit();
        mTabLayout.getTabAt(0).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 2 has no list entry, so it is handled before mList.get. The early
                // return keeps get(2) from throwing IndexOutOfBoundsException.
                if (tab.getPosition() == 2) {//--商家端
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new NavigationBusinessFragment()).addToBackStack(null).commit();
                    return;
                }
                Fragment fragment = mList.get(tab.getPosition());
                // The child manager keeps the page inside this fragment's frame. No back stack
                // entry is added, so switching tabs never builds up back-key history.
                getChildFragmentManager().beginTransaction().replace(R.id.logins_FrameLayout_id, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab does nothing, so tapping the tab that is already selected never
            // reloads its page.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return v;
    }
}
