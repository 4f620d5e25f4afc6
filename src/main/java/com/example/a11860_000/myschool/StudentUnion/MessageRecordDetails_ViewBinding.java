/*
 * Sets the five TextView fields of MessageRecordDetails from the inflated view by resource id, and
 * clears them again on unbind. findRequiredViewAsType throws, naming the field, when an id is
 * absent or the view has another type.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class MessageRecordDetails_ViewBinding implements Unbinder {
    private MessageRecordDetails target;

    @UiThread
    public MessageRecordDetails_ViewBinding(MessageRecordDetails target, View source) {
        this.target = target;

        target.mReturn = Utils.findRequiredViewAsType(source, R.id.record_return2, "field 'mReturn'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mTime'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.record_username, "field 'mName'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.record_content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRecordDetails target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.mReturn = null;
        target.mTitle = null;
        target.mTime = null;
        target.mName = null;
        target.mContent = null;
    }
}
