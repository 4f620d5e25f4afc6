/*
 * Finds ClubFragment's post button and member list in the inflated view by id and type, failing if
 * either is missing. unbind nulls both fields and drops the target.
 */
package com.example.a11860_000.myschool.StudentUnion.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ClubFragment_ViewBinding implements Unbinder {
  private ClubFragment target;

  @UiThread
  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    this.target = target;

    target.mPosted = Utils.findRequiredViewAsType(source, R.id.club_posted_id, "field 'mPosted'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.club_lv_id, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFragment target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosted = null;
    target.mListView = null;
  }
}
