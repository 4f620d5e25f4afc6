/*
 * ButterKnife binding for StudentFragment: the constructor finds the two required views in the
 * inflated layout and assigns them to the fragment's fields. unbind nulls those fields and drops
 * the target reference.
 */
package com.example.a11860_000.myschool.StudentUnion.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class StudentFragment_ViewBinding implements Unbinder {
    private StudentFragment target;

    @UiThread
    public StudentFragment_ViewBinding(StudentFragment target, View source) {
        this.target = target;

        target.mPosted = Utils.findRequiredViewAsType(source, R.id.student_posted_id, "field 'mPosted'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.student_lv_id, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPosted = null;
        target.mListView = null;
    }
}
