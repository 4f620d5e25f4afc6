/*
 * Sets BoundFragment's three annotated view fields from the fragment's inflated view and sets them
 * back to null on unbind. The back button is not handled here.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class BoundFragment_ViewBinding implements Unbinder {
  private BoundFragment target;

  @UiThread
  public BoundFragment_ViewBinding(BoundFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or its view has another
    // type.
    target.mBoundTitle = Utils.findRequiredViewAsType(source, R.id.bound_title, "field 'mBoundTitle'", TextView.class);
    target.mBoundContent = Utils.findRequiredViewAsType(source, R.id.bound_et_content, "field 'mBoundContent'", EditText.class);
    target.mBoundBtn = Utils.findRequiredViewAsType(source, R.id.bound_tv_btn, "field 'mBoundBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundFragment target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoundTitle = null;
    target.mBoundContent = null;
    target.mBoundBtn = null;
  }
}
