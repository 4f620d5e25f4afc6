/*
 * Connects the three @BindView fields of StudentParticularsFragment to their views and releases
 * them later. The constructor finds each id in source and casts it, and fails if a view is missing
 * or is of another type. unbind sets those fields to null and may run only once.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class StudentParticularsFragment_ViewBinding implements Unbinder {
  private StudentParticularsFragment target;

  @UiThread
  public StudentParticularsFragment_ViewBinding(StudentParticularsFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.particulars_item_title_id, "field 'mTitle'", TextView.class);
    target.mTu = Utils.findRequiredViewAsType(source, R.id.particulars_item_iv_id, "field 'mTu'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.particulars_item_content_id, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentParticularsFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTu = null;
    target.mContent = null;
  }
}
