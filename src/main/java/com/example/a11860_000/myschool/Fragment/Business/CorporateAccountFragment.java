/*
 * Shows the merchant's corporate account page. Its only behaviour is a return control that hands
 * off to the activity's back handling.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

// 商家界面企业账号
public class CorporateAccountFragment extends Fragment {

    TextView return_id19;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_corporate_account, container, false);

        return_id19 = v.findViewById(R.id.return_id19);

        return_id19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates to the activity, which pops the back-stack entry added by the
                // transaction that opened this page, if there is one.
                getActivity().onBackPressed();

            }
        });

        return v;

    }

}
