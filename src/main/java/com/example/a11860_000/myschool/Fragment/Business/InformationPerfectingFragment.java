/*
 * Shows the information-completion page, which either profile entry on the merchant mine page
 * opens. Its only behaviour is a return control wired to the activity's back handling.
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

public class InformationPerfectingFragment extends Fragment {

    TextView return_id18;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_information_perfecting, container, false);

        return_id18 = v.findViewById(R.id.return_id18);

        return_id18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A back press undoes the replace transaction that brought this page in.
                getActivity().onBackPressed();

            }
        });

        return v;
    }
}
