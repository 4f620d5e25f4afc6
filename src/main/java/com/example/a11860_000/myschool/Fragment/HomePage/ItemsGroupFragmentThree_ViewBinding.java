/*
 * Copies the ListView with id Groupnews_lv_id from the inflated view into
 * ItemsGroupFragmentThree.mGroupnews, and nulls that field again on unbind.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ItemsGroupFragmentThree_ViewBinding implements Unbinder {
  private ItemsGroupFragmentThree target;

  @UiThread
  public ItemsGroupFragmentThree_ViewBinding(ItemsGroupFragmentThree target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a ListView.
    target.mGroupnews = Utils.findRequiredViewAsType(source, R.id.Groupnews_lv_id, "field 'mGroupnews'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsGroupFragmentThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the IllegalStateException above.
    this.target = null;

    target.mGroupnews = null;
  }
}
