/*
 * Generated binding that assigns the withdrawal fragment's three @BindView fields from its
 * inflated layout and clears them again; ButterKnife.bind returns an instance of it, and
 * onDestroyView calls its unbind.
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

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  @UiThread
  public WithdrawalFragment_ViewBinding(WithdrawalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tixian_et_content, "field 'mContent'", EditText.class);
    target.mOK = Utils.findRequiredViewAsType(source, R.id.tixian_determine_id, "field 'mOK'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.mine_balance_id, "field 'mBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mContent = null;
    target.mOK = null;
    target.mBalance = null;
  }
}
