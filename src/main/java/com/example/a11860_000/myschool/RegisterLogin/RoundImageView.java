/*
 * Clips whatever ImageView would draw to the largest circle centred in the view. The circle is
 * rebuilt on each draw, so size changes are followed.
 */
package com.example.a11860_000.myschool.RegisterLogin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成视图内最大的圆
 */
public class RoundImageView extends ImageView {
    /**
     * Reused and reset on every draw so that onDraw allocates nothing.
     */
    private Path mPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // Example: for a 200x120 view the centre is (100,60) and the radius is 60, so the left and
        // right ends stay undrawn.
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save/restore limit the clip to super.onDraw. Without restore, the clip would also cut
        // any later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
