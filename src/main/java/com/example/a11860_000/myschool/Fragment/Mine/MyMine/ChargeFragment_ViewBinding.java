/*
 * Connects a ChargeFragment to its views: the constructor looks up the charge text field and the
 * confirm view by id under the given root and stores them in the fragment's fields. Utils fails if
 * either view is missing or has another type. unbind() clears both fields and drops the target.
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

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  @UiThread
  public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.charge_et_content, "field 'mContent'", EditText.class);
    target.mOK = Utils.findRequiredViewAsType(source, R.id.charge_determine_id, "field 'mOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mOK = null;
  }
}
