/*
 * Implements the Unbinder that ItemClubActivityFragment receives from ButterKnife.bind. The
 * constructor looks up six text views and one image view by ID and assigns them to the fragment's
 * fields. unbind later sets those seven fields back to null.
 */
package com.example.a11860_000.myschool.Fragment.Group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ItemClubActivityFragment_ViewBinding implements Unbinder {
  private ItemClubActivityFragment target;

  @UiThread
  public ItemClubActivityFragment_ViewBinding(ItemClubActivityFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type raises an exception that names the quoted field.
    target.mAllahTitle = Utils.findRequiredViewAsType(source, R.id.clubActivity_title_id, "field 'mAllahTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.clubActivity_title_tv_id2, "field 'mTitle'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.clubActivity_start_time_id, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.clubActivity_end_time_id, "field 'mEndTime'", TextView.class);
    target.mAddTime = Utils.findRequiredViewAsType(source, R.id.clubActivity_add_time_id, "field 'mAddTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.clubActivity_content_tv_id2, "field 'mContent'", TextView.class);
    target.mTu = Utils.findRequiredViewAsType(source, R.id.clubActivity_tu_iv_id, "field 'mTu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemClubActivityFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's details callback skips each view because of its null
    // checks.
    target.mAllahTitle = null;
    target.mTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mAddTime = null;
    target.mContent = null;
    target.mTu = null;
  }
}
