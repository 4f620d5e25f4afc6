/*
 * Fragment for completing the personal profile. onCreateView only inflates fragment_perfecting and
 * returns the view, so none of the declared fields are assigned here. As OnNumChangeListener it
 * receives lists of URL strings through toMax and lowerThanMax, and both methods leave the list
 * untouched.
 */
package com.example.a11860_000.myschool.RegisterLogin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.tu.MyPickerAdapter;
import com.example.a11860_000.myschool.RegisterLogin.tu.OnNumChangeListener;

import java.util.ArrayList;

/**
 * location: com.example.a11860_000.myschool.RegisterLogin
 *
 * brief:完善个人信息
 */

public class PerfectingFragment extends Fragment implements OnNumChangeListener{
    TextView RegisterLogin_perfecting_textview_id1,sex_nan,sex_nv,age_text2,mAge;
    EditText insert_name,insert_school_majors,insert_school,insert_specialty;
    ImageView imageView2;
    GridView gridView;
    int sex,nv,nan;
    MyPickerAdapter adapter;
    boolean flag=false;
    String url;
    /**
     * Starts at 18 and is not changed by the shown code.
     */
    int mAge_item=18;
    PopupWindow popupWindow;
    NumberPicker mNumPicAge;
    ArrayList<String> images;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Login service;

    private static final int QUERY_EXTERNAL_IMAGE = 0x1111;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No findViewById calls, so every view field stays null after this returns.
        View v= inflater.inflate(R.layout.fragment_perfecting, container, false);
        return v;
    }

    @Override
    public void toMax(ArrayList<String> urlList) {

    }

    @Override
    public void lowerThanMax(ArrayList<String> urlList) {

    }
}
