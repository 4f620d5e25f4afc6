/*
 * Binding class that assigns MessageFragment.refreshLayout from the given root view and clears it
 * again in unbind. The constructor must run first, and unbind may run only once.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Throws if the id is not found under source or if the view is not a RefreshLayout; the quoted
    // string is used only in that exception's message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_id6, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
