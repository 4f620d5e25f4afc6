/*
 * Untitled dialog with the my_dialog_top_up layout, which holds two LinearLayout choices and a
 * close ImageView; click handling is set by the caller.
 */
package com.example.a11860_000.myschool.Fragment.TopUpDiaLog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 充值：选择支付宝或微信
 */
public class MyDialogTopUp extends Dialog {
    // layout: my_dialog_top_up: zhifubao_id2 LinearLayout, weixin_id2 LinearLayout, return_id21 ImageView

    public MyDialogTopUp(Context context) {
        super(context);
        // Window features have to be requested before content is set, so this line must stay
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_top_up);
    }
}
