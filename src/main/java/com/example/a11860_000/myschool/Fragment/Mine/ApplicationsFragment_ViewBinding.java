/*
 * When ButterKnife.bind runs in ApplicationsFragment.onCreateView, sets the fragment's mListview
 * and refreshLayout fields to the views with the matching ids; it fails if either view is missing
 * or has another type. unbind, called from onDestroyView, sets both fields back to null, and the
 * fragment's callbacks check for that null.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

public class ApplicationsFragment_ViewBinding implements Unbinder {
  private ApplicationsFragment target;

  @UiThread
  public ApplicationsFragment_ViewBinding(ApplicationsFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.applications_socialActivity_lv_id, "field 'mListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.applications_refreshLayout_id, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.refreshLayout = null;
  }
}
