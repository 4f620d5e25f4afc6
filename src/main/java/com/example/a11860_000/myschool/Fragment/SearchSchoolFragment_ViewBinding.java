/*
 * Binds the three annotated views of SearchSchoolFragment by id and releases them again.
 * ButterKnife.bind creates the binding, and unbind clears the fields.
 */
package com.example.a11860_000.myschool.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class SearchSchoolFragment_ViewBinding implements Unbinder {
  private SearchSchoolFragment target;

  @UiThread
  public SearchSchoolFragment_ViewBinding(SearchSchoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in the message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.search_school_content, "field 'mContent'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.ssearch_school_iv_id, "field 'mSearch'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.search_school_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchoolFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mSearch = null;
    target.mListView = null;
  }
}
