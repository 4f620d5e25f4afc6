package com.example.a11860_000.myschool.Fragment.Mine.Item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a11860_000.myschool.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ItemCashFragment extends Fragment {


    public ItemCashFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_cash, container, false);
    }

}
