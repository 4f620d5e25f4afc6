/*
 * Sets mReturn and mListview on MessageRecordFragment from the inflated view by id, and clears
 * them on unbind. After unbind, a null mListview is what makes pending list callbacks return
 * early.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class MessageRecordFragment_ViewBinding implements Unbinder {
    private MessageRecordFragment target;

    @UiThread
    public MessageRecordFragment_ViewBinding(MessageRecordFragment target, View source) {
        this.target = target;

        target.mReturn = Utils.findRequiredViewAsType(source, R.id.record_return, "field 'mReturn'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.record_listview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRecordFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReturn = null;
        target.mListview = null;
    }
}
