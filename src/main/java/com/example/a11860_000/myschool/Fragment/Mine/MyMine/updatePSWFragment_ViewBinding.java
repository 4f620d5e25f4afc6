/*
 * Generated binding that fills the seven @BindView fields of the password fragment from its
 * inflated layout and later nulls them; ButterKnife.bind creates it and onDestroyView calls
 * unbind.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class updatePSWFragment_ViewBinding implements Unbinder {
  private updatePSWFragment target;

  @UiThread
  public updatePSWFragment_ViewBinding(updatePSWFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the named
    // type; the quoted field name appears in that error.
    target.mReturn = Utils.findRequiredViewAsType(source, R.id.update_return_id, "field 'mReturn'", TextView.class);
    target.mPsw1 = Utils.findRequiredViewAsType(source, R.id.update_psw1, "field 'mPsw1'", EditText.class);
    target.mPsw2 = Utils.findRequiredViewAsType(source, R.id.update_psw2, "field 'mPsw2'", EditText.class);
    target.mYan = Utils.findRequiredViewAsType(source, R.id.update_et_yan, "field 'mYan'", EditText.class);
    target.mFa = Utils.findRequiredViewAsType(source, R.id.update_tv_fa, "field 'mFa'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.update_tv_btn, "field 'mBtn'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.user_id_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    updatePSWFragment target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code running later, such as the
    // countdown ticks, has to check them.
    target.mReturn = null;
    target.mPsw1 = null;
    target.mPsw2 = null;
    target.mYan = null;
    target.mFa = null;
    target.mBtn = null;
    target.mPhone = null;
  }
}
