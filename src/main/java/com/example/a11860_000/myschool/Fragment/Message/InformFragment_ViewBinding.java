/*
 * Connects the three views that InformFragment marks with @BindView to its fields, and clears them
 * again on unbind. The constructor fills the fields from the inflated view, and unbind sets them
 * back to null.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

public class InformFragment_ViewBinding implements Unbinder {
  private InformFragment target;

  @UiThread
  public InformFragment_ViewBinding(InformFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class.
    target.mClubId = Utils.findRequiredViewAsType(source, R.id.club_idone, "field 'mClubId'", TextView.class);
    target.mExamId = Utils.findRequiredViewAsType(source, R.id.exam_idone, "field 'mExamId'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_id4, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClubId = null;
    target.mExamId = null;
    target.refreshLayout = null;
  }
}
