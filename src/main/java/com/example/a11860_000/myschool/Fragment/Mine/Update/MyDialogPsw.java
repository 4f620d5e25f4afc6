/*
 * Untitled dialog that shows the my_dialog_psw layout, with two EditTexts and a confirm TextView;
 * reading and comparing the two entries happens outside this class.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 设置提现密码的对话框（输入两次）
 */
public class MyDialogPsw extends Dialog {
    // layout: my_dialog_psw: dialog_pswone EditText, dialog_pswtwo EditText, dialog_confirm TextView

    public MyDialogPsw(Context context) {
        super(context);
        // Must come before setContentView, because Android does not allow window features to be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_psw);
    }
}
