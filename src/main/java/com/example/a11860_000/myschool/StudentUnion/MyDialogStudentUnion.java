/*
 * Shows a titleless dialog built from the student-union layout. Its confirm and cancel views get
 * no listeners here.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 通知发送成功的提示框
 */
public class MyDialogStudentUnion extends Dialog {
    // layout: my_dialog_student_union: studentUnion_confirm_id TextView, cancel_id ImageView

    public MyDialogStudentUnion(Context context) {
        super(context);
        // Android requires window features to be requested before any content is set, so this call
        // must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_student_union);
    }
}
