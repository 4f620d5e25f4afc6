/*
 * Binding class that fills AboutUsFragment's mTitle EditText and mContent TextView from a root
 * view, then sets both back to null in unbind. A second unbind throws.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, so the layout must contain both
    // ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.AboutUs_EditText_id, "field 'mTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.AboutUs_TextView_id, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the null check above
    // instead of touching the fragment again.
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
  }
}
