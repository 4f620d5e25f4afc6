/*
 * Fills the article detail fragment's six annotated view fields from its layout and clears them
 * again on unbind.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.NewsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  private NewsDetailsFragment target;

  @UiThread
  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    target.mReturn = Utils.findRequiredViewAsType(source, R.id.News_return_id, "field 'mReturn'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.SingleNews_title_id, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.SingleNews_time_id, "field 'mTime'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.SingleNews_sum_id, "field 'mSum'", TextView.class);
    target.mTu = Utils.findRequiredViewAsType(source, R.id.SingleNews_iv_id, "field 'mTu'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.SingleNews_content_id, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's null checks skip replies that arrive after
    // its view is gone.
    target.mReturn = null;
    target.mTitle = null;
    target.mTime = null;
    target.mSum = null;
    target.mTu = null;
    target.mContent = null;
  }
}
