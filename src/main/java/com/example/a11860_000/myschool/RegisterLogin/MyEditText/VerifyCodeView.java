/*
 * Builds a single centred, number-only EditText that fills the layout's width. Callers read the
 * typed code through getEditContent rather than touching the inner field.
 */
package com.example.a11860_000.myschool.RegisterLogin.MyEditText;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 短信验证码输入框
 */
public class VerifyCodeView extends LinearLayout {
    private EditText mEditText;

    public VerifyCodeView(Context context) {
        // Delegates with null attributes, so code construction and XML inflation build the same
        // child field.
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setHint("请输入验证码");
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //--输入的验证码
    public String getEditContent() {
        // Returns the raw text, which is "" when nothing was typed.
        return mEditText.getText().toString();
    }
}
