/*
 * Static helpers that build AlertDialog and ProgressDialog windows from a Context and show them at
 * once. Each helper except showToSetNetwork returns its dialog, so callers can dismiss it later.
 * Callers pass DialogInterface.OnClickListener callbacks for the buttons, and a null listener lets
 * a button simply close the dialog. Button labels are fixed texts, except in showWithTwoBtn, where
 * the caller supplies both labels.
 */
package com.example.a11860_000.myschool.OpeningThePage.tui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

public class DialogUtils {

    /**
     * Type codes for showWithProgress: 0 shows nothing and 1 shows a wait dialog.
     */
    public static final int NO_WAIT_DIALOG = 0;
    public static final int WAIT_DIALOG = 1;

    /**
     *  创建可控进度的对话框
     *
     * @param context
     * @param type
     * @param title
     * @param message
     * @return
     */
    public static ProgressDialog showWithProgress(Context context, int type, String title, String message) {
        // Stays null for NO_WAIT_DIALOG or any unknown type, such as 2, so callers must null-check
        // the result before dismissing it.
        ProgressDialog progressDlg = null;
        switch (type) {
            case NO_WAIT_DIALOG:
                break;
            case WAIT_DIALOG:
                progressDlg = new ProgressDialog(context);
                // A BitmapDrawable with no bitmap draws nothing, so the dialog window gets an
                // empty background.
                progressDlg.getWindow().setBackgroundDrawable(new BitmapDrawable());
                progressDlg.setTitle(title);
                progressDlg.setMessage(message);
                progressDlg.show();
                // These calls come after show(); the back key can cancel the dialog.
                progressDlg.setCancelable(true);
                // Taps outside the dialog don't close it.
                progressDlg.setCanceledOnTouchOutside(false);//不触发其他
                break;
        }
        return progressDlg;
    }

    /**
     * 当网络不可用时询问用户是否设置网络。
     *
     * @param context
     */
    public static void showToSetNetwork(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("当前网络不可用，是否设置网络？");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                //进入无线网络配置界面
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);//android.settings.WIFI_SETTINGS Settings.ACTION_WIFI_SETTINGS地址一样
                // Opens the system Wi-Fi settings screen, started from the given context. The
                // dialog is then cancelled.
                context.startActivity(intent);
                d.cancel();
            }
        });
        // Precondition: context must be an Activity, or the cast throws ClassCastException.
        // Nothing is shown while that activity is finishing, because a window over a closing
        // activity cannot be shown.
        if (!((Activity)context).isFinishing()) {
            builder.setCancelable(true).show();
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static AlertDialog showWithRetryBtn(Context context,
                                               String message,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("重试", positiveListener);
        builder.setNegativeButton("取消", negativeListener);
        return builder.show();
    }
    /**
     * Same as the String version, but the message comes from a string resource id.
     */
    public static AlertDialog showWithRetryBtn(Context context,
                                               int id,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(id);
        builder.setPositiveButton("重试", positiveListener);
        builder.setNegativeButton("取消", negativeListener);
        return builder.show();
    }

    @SuppressWarnings("SameParameterValue")
    public static AlertDialog showWithListener(Context context,
                                               String message,
                                               DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", positiveListener);
        // One listener gets both buttons' clicks; it can tell them apart by the which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        builder.setNegativeButton("取消", positiveListener);
        // Turns off the back key and outside taps, so only a button closes this dialog.
        builder.setCancelable(false);
        return builder.show();
    }

    public static AlertDialog show(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        // A null listener means the OK button only dismisses the dialog.
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        return builder.show();
    }

    /**
     * Same as show, but without the title.
     */
    public static AlertDialog showWithNoTitile(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        return builder.show();
    }

    @SuppressWarnings("SameParameterValue")
    public static AlertDialog showWithOneBtn(
            Context context,
            String message,
            DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置message
        builder.setMessage(message);
        //设置按钮，这里可以只设置一个必须按钮
        builder.setPositiveButton("确定", positiveListener);
        //设置点击其它地方和返回时不取消
        builder.setCancelable(false);
        return builder.show();
    }

    public static AlertDialog showWithTwoBtn(Context context,
                                       String message,String sureBtnName,String cancelBtnName,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        // create() and show() are split because getButton returns the dialog's buttons only after
        // the dialog has been shown; called earlier, it gives null.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(sureBtnName, positiveListener)
                .setNegativeButton(cancelBtnName, negativeListener)
                .create();
        dialog.show();
        // Both buttons get the colour rgb(0, 204, 255), a light blue.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.rgb(0, 204, 255));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.rgb(0, 204, 255));
        return dialog;
    }

    /**
     * 显示可选列表对话框
     *
     * @param title    标题
     * @param items    列表
     * @param listener 事件
     * @return 对话框
     */
    public static AlertDialog showToSelect(Context context,
                                           String title,
                                           String items[],
                                           DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The listener's which argument is the index of the tapped entry in items. For example,
        // tapping the second entry passes 1.
        builder.setItems(items, listener);
        return builder.show();
    }
}
