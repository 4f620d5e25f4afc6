/*
 * Adds no behaviour of its own: both constructors pass straight to RoundImageView, so drawing is
 * clipped to the same centred circle.
 */
package com.example.a11860_000.myschool.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

/**
 * 圆形头像（个人资料、完善信息页），画法同 RoundImageView
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
