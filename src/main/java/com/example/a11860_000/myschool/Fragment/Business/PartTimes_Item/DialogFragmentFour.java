package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class DialogFragmentFour extends Fragment {


    public DialogFragmentFour() {
        // Required empty public constructor
    }


    /**
     * Only inflates the layout. No views are bound and no arguments are read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_fragment_four, container, false);
    }

}
