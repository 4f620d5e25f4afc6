package com.example.a11860_000.myschool.RegisterLogin;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 注册时显示用户协议
 */
public class MyDialogAgreement extends Dialog {
    // layout: my_dialog_agreement: a ScrollView with one TextView holding the agreement text (no ids)

    public MyDialogAgreement(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_agreement);
    }
}
