/*
 * Binds four NoticeFragment view fields to their views by id when constructed and clears them in
 * unbind. The source must be the inflated root that contains all four ids. A missing id or a wrong
 * view type throws at once instead of leaving a field null.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    @UiThread
    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.mReturn = Utils.findRequiredViewAsType(source, R.id.notice_return_id, "field 'mReturn'", TextView.class);
        target.mPosted = Utils.findRequiredViewAsType(source, R.id.notice_posted_id, "field 'mPosted'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.notice_title_et_id, "field 'mTitle'", EditText.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.notice_content_id, "field 'mContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReturn = null;
        target.mPosted = null;
        target.mTitle = null;
        target.mContent = null;
    }
}
