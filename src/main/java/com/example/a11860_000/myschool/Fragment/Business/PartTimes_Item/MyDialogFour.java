package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 签到成功的提示框（布局与 DialogFragmentFour 相同）
 */
public class MyDialogFour extends Dialog {
    // layout: fragment_dialog_fragment_four: one TextView with the message (no ids)

    public MyDialogFour(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_fragment_four);
    }
}
