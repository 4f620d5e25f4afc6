/*
 * Sets and clears the five @BindView TextView fields of ItemResearchFragment. The constructor, run
 * by ButterKnife.bind, looks each id up in the inflated view, and unbind nulls the same fields.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ItemResearchFragment_ViewBinding implements Unbinder {
  private ItemResearchFragment target;

  @UiThread
  public ItemResearchFragment_ViewBinding(ItemResearchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted field name appears in
    // that error message.
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.startTime_id, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.endTime_id, "field 'mEndTime'", TextView.class);
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title_tv_id, "field 'mItemTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv_id, "field 'mContent'", TextView.class);
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle_tv_id, "field 'mMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemResearchFragment target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTime = null;
    target.mEndTime = null;
    target.mItemTitle = null;
    target.mContent = null;
    target.mMainTitle = null;
  }
}
