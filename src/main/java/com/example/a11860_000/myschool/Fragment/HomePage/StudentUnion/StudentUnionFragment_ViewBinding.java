/*
 * Assigns the four @BindView fields of StudentUnionFragment from the inflated view, then clears
 * them on unbind. findRequiredViewAsType fails with an exception naming the field when an id is
 * missing or the view has another type.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class StudentUnionFragment_ViewBinding implements Unbinder {
  private StudentUnionFragment target;

  @UiThread
  public StudentUnionFragment_ViewBinding(StudentUnionFragment target, View source) {
    this.target = target;

    target.mReturn = Utils.findRequiredViewAsType(source, R.id.studentUnion_return_id4, "field 'mReturn'", TextView.class);
    target.mTu = Utils.findRequiredViewAsType(source, R.id.studentUnion_iv_id, "field 'mTu'", ImageView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name_id, "field 'mSchoolName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.studentUnion_lv_id, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentUnionFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's async callbacks see these views as null and skip their UI
    // updates.
    target.mReturn = null;
    target.mTu = null;
    target.mSchoolName = null;
    target.mListView = null;
  }
}
