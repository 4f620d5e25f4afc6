/*
 * Links the four annotated views of ItemResEnrolFragment to its layout and detaches them again.
 * The constructor looks up and casts each view in the inflated source, and unbind sets the same
 * fields back to null.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ItemResEnrolFragment_ViewBinding implements Unbinder {
  private ItemResEnrolFragment target;

  @UiThread
  public ItemResEnrolFragment_ViewBinding(ItemResEnrolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_textView_id, "field 'mTitle'", TextView.class);
    target.mExamineeName = Utils.findRequiredViewAsType(source, R.id.examineeName_EditText_id, "field 'mExamineeName'", EditText.class);
    target.mIdentificationCard = Utils.findRequiredViewAsType(source, R.id.IdentificationCard_EditText_id, "field 'mIdentificationCard'", EditText.class);
    target.mStudentNumber = Utils.findRequiredViewAsType(source, R.id.studentNumber_EditText_id, "field 'mStudentNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemResEnrolFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mExamineeName = null;
    target.mIdentificationCard = null;
    target.mStudentNumber = null;
  }
}
