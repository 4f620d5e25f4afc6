/*
 * Copies the views declared with @BindView in ActiveFragment from the inflated layout into its
 * fields, and clears those fields again on unbind.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.Club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ActiveFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private ActiveFragment target;

  @UiThread
  public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // type, naming the field in the message.
    target.mReturn = Utils.findRequiredViewAsType(source, R.id.active_return_id6, "field 'mReturn'", ImageView.class);
    target.mSchoolNameTitle = Utils.findRequiredViewAsType(source, R.id.active_school_name, "field 'mSchoolNameTitle'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.active_schoolName_id2, "field 'mSchoolName'", TextView.class);
    target.mCollege = Utils.findRequiredViewAsType(source, R.id.active_schoolFaculty_id, "field 'mCollege'", Spinner.class);
    target.mXi = Utils.findRequiredViewAsType(source, R.id.active_xi_id, "field 'mXi'", Spinner.class);
    target.mSchoolMajor = Utils.findRequiredViewAsType(source, R.id.active_schoolMajor_id1, "field 'mSchoolMajor'", Spinner.class);
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.active_myName_id, "field 'mMyName'", EditText.class);
    target.mMyphone = Utils.findRequiredViewAsType(source, R.id.active_myphone_id, "field 'mMyphone'", EditText.class);
    target.mApply = Utils.findRequiredViewAsType(source, R.id.active_id1, "field 'mApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the fragment.
    this.target = null;

    // All nine views are released, so the fragment no longer holds the destroyed view hierarchy.
    target.mReturn = null;
    target.mSchoolNameTitle = null;
    target.mSchoolName = null;
    target.mCollege = null;
    target.mXi = null;
    target.mSchoolMajor = null;
    target.mMyName = null;
    target.mMyphone = null;
    target.mApply = null;
  }
}
