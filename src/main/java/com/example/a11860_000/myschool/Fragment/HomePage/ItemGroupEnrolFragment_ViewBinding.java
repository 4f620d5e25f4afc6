/*
 * Fills the fragment's two spinners and two text fields with the views from its inflated layout,
 * acting as the Unbinder that ButterKnife.bind returns. unbind nulls those same fields so the
 * fragment drops them once its view is destroyed.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ItemGroupEnrolFragment_ViewBinding implements Unbinder {
    private ItemGroupEnrolFragment target;

    @UiThread
    public ItemGroupEnrolFragment_ViewBinding(ItemGroupEnrolFragment target, View source) {
        this.target = target;

        // Throws if a view is absent or of another type; the quoted field name appears in that
        // error.
        target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.schoolName_id2, "field 'mSchoolName'", Spinner.class);
        target.mSchoolFaculty = Utils.findRequiredViewAsType(source, R.id.schoolFaculty_id, "field 'mSchoolFaculty'", Spinner.class);
        target.mMyName = Utils.findRequiredViewAsType(source, R.id.myName_id, "field 'mMyName'", EditText.class);
        target.mMyphone = Utils.findRequiredViewAsType(source, R.id.myphone_id, "field 'mMyphone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemGroupEnrolFragment target = this.target;
        // A second unbind throws, so the fragment must call it once per onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSchoolName = null;
        target.mSchoolFaculty = null;
        target.mMyName = null;
        target.mMyphone = null;
    }
}
