/*
 * Shows the merchant's "mine" page and turns taps on its entries into fragment swaps in the
 * activity's main container. Both profile entries open a new InformationPerfectingFragment, and
 * the account row opens a CorporateAccountFragment. Each swap is put on the back stack, so the
 * back key, or those pages' own return controls, bring this page back.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

// 商家界面的我的
public class BusinessMineFragment extends Fragment {

    // 声明控件对象
    TextView mPerfecting, mPerfectingTwo;
    LinearLayout mCorporateAccount;
    TextView mEnterpriseRegistration, mEnterpriseLogin;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 关联布局文件
        View v = inflater.inflate(R.layout.fragment_business_mine, container, false);

        // 初始化控件
        mPerfecting = v.findViewById(R.id.Business_bmf_textview_id);
        mPerfectingTwo = v.findViewById(R.id.Business_bmf_textview_id2);
        mCorporateAccount = v.findViewById(R.id.Business_fbm_ll_id);
        mEnterpriseRegistration = v.findViewById(R.id.Business_fbm_textview_id3);
        mEnterpriseLogin = v.findViewById(R.id.Business_fbm_textview_id1);

        // 跳转到信息完善
        mPerfecting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the activity's fragment manager, so the whole main container is replaced,
                // not a child of this fragment. addToBackStack(null) lets a back press restore
                // this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new InformationPerfectingFragment()).addToBackStack(null).commit();

            }
        });

        // 跳转到信息完善
        mPerfectingTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new InformationPerfectingFragment()).addToBackStack(null).commit();

            }
        });

        // 跳转到企业账号
        mCorporateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same swap pattern as the two profile entries, with the corporate account page as
                // the target.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new CorporateAccountFragment()).addToBackStack(null).commit();

            }
        });


        return v;

    }

}
