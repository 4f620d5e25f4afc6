/*
 * A ButterKnife binding that fills the fragment's four annotated view fields from the inflated
 * layout and clears them again. The constructor finds each view by id and casts it to the declared
 * type, and fails if one is missing or has the wrong type. unbind nulls the same fields and works
 * only once.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class MineStudentUnionFragment_ViewBinding implements Unbinder {
  private MineStudentUnionFragment target;

  @UiThread
  public MineStudentUnionFragment_ViewBinding(MineStudentUnionFragment target, View source) {
    this.target = target;

    target.mReturn = Utils.findRequiredViewAsType(source, R.id.state_one_return_id4, "field 'mReturn'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.state_one_title_id, "field 'mTitle'", TextView.class);
    target.mTu = Utils.findRequiredViewAsType(source, R.id.state_one_iv_id, "field 'mTu'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.state_one_content_id, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineStudentUnionFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturn = null;
    target.mTitle = null;
    target.mTu = null;
    target.mContent = null;
  }
}
