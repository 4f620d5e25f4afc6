/*
 * Binds and unbinds ConsentApplyFragment's seven annotated text views. The constructor looks up
 * each id in the inflated view and casts it, and ButterKnife throws at once if one is missing or
 * of another type. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ConsentApplyFragment_ViewBinding implements Unbinder {
  private ConsentApplyFragment target;

  @UiThread
  public ConsentApplyFragment_ViewBinding(ConsentApplyFragment target, View source) {
    this.target = target;

    // The ids must match the @BindView annotations in ConsentApplyFragment.
    target.mLordTitle = Utils.findRequiredViewAsType(source, R.id.LordTitle_id2, "field 'mLordTitle'", TextView.class);
    target.mPartTitle = Utils.findRequiredViewAsType(source, R.id.PartTitle_id2, "field 'mPartTitle'", TextView.class);
    target.mWages = Utils.findRequiredViewAsType(source, R.id.Wages_id2, "field 'mWages'", TextView.class);
    target.mPartTime = Utils.findRequiredViewAsType(source, R.id.PartTime_id2, "field 'mPartTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.Address_id3, "field 'mAddress'", TextView.class);
    target.mHourFront = Utils.findRequiredViewAsType(source, R.id.HourFront_id2, "field 'mHourFront'", TextView.class);
    target.mPartContent = Utils.findRequiredViewAsType(source, R.id.PartContent_id2, "field 'mPartContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.mLordTitle = null;
    target.mPartTitle = null;
    target.mWages = null;
    target.mPartTime = null;
    target.mAddress = null;
    target.mHourFront = null;
    target.mPartContent = null;
  }
}
