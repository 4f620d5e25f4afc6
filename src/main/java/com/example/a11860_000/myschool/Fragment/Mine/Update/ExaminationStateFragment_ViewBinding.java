/*
 * Fills ExaminationStateFragment's list and refresh-layout fields from the inflated view when the
 * fragment binds, and sets them back to null on unbind.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

public class ExaminationStateFragment_ViewBinding implements Unbinder {
  private ExaminationStateFragment target;

  @UiThread
  public ExaminationStateFragment_ViewBinding(ExaminationStateFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has a different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.state_socialActivity_lv_id, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.state_refreshLayout_id, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationStateFragment target = this.target;
    // target is cleared after the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
