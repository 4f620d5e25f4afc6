package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 提现：输入6位支付密码
 */
public class MyDialogRemaining extends Dialog {
    // layout: my_dialog_remaining: dialog_rmb_id TextView, gpv_normal com.jungly.gridpasswordview.GridPasswordView, Return22 ImageView, state_id TextView

    public MyDialogRemaining(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_remaining);
    }
}
