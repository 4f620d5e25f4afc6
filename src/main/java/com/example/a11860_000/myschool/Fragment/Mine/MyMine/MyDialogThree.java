package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 申请兼职成功的提示框
 */
public class MyDialogThree extends Dialog {
    // layout: my_dialog_three: one TextView with the message (no ids)

    public MyDialogThree(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_three);
    }
}
