/*
 * Connects CompanyFragment's six annotated fields to views in a given layout and disconnects them
 * again. The constructor looks up each view by id and assigns it, and unbind() clears the fields
 * so the fragment stops holding views after its layout is gone. unbind() runs at most once per
 * instance.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  @UiThread
  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.mBigTitle = Utils.findRequiredViewAsType(source, R.id.bigTitle_tv_id, "field 'mBigTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Home_company_tv_id1, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.Home_company_iv_id11, "field 'mLogo'", RoundImageView.class);
    target.mBigTu = Utils.findRequiredViewAsType(source, R.id.companyfragment_iv_id, "field 'mBigTu'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.companyfragment_content_id, "field 'mContent'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.Home_company_address, "field 'mAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind() finds the target already cleared and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTitle = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mBigTu = null;
    target.mContent = null;
    target.mAddress = null;
  }
}
