/*
 * When ButterKnife.bind runs, sets OnSiteMessage's refreshLayout field to the view with id
 * refreshLayout_id5, failing if that view is missing or has another type, and sets the field back
 * to null on unbind.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

public class OnSiteMessage_ViewBinding implements Unbinder {
  private OnSiteMessage target;

  @UiThread
  public OnSiteMessage_ViewBinding(OnSiteMessage target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_id5, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSiteMessage target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
