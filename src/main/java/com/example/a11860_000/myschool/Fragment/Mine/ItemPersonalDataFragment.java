/*
 * Detail screen that inflates its layout and makes the text view Mine_itempd_tv_id act as a back
 * control. It has no state and no data loading; each click goes straight to the host activity's
 * back handling.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a11860_000.myschool.R;

public class ItemPersonalDataFragment extends Fragment {
    TextView Mine_itempd_tv_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_item_personal_data, container, false);
        Mine_itempd_tv_id =(TextView)v.findViewById(R.id.Mine_itempd_tv_id);
        Mine_itempd_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's onBackPressed, so what happens next depends on the
                // activity and its back stack.
                getActivity().onBackPressed();
            }
        });
        return v;
    }

}
