/*
 * Links each of BindingZFBActivity's six view fields to its view by id and clears them on unbind.
 * ButterKnife.bind(this) in the activity reaches it through the one-argument constructor.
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

public class BindingZFBActivity_ViewBinding implements Unbinder {
  private BindingZFBActivity target;

  @UiThread
  public BindingZFBActivity_ViewBinding(BindingZFBActivity target) {
    // The window's decor view is the root searched, so every id in the activity's content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingZFBActivity_ViewBinding(BindingZFBActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mReturn = Utils.findRequiredViewAsType(source, R.id.binding_return_id, "field 'mReturn'", TextView.class);
    target.mZFBAccount = Utils.findRequiredViewAsType(source, R.id.binding_et_content, "field 'mZFBAccount'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.binding_et_id, "field 'mCode'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.binding_tv_ids, "field 'mBtn'", TextView.class);
    target.mBinding = Utils.findRequiredViewAsType(source, R.id.bound_tv_btn, "field 'mBinding'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.suer_id_phone2, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingZFBActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturn = null;
    target.mZFBAccount = null;
    target.mCode = null;
    target.mBtn = null;
    target.mBinding = null;
    target.mPhone = null;
  }
}
