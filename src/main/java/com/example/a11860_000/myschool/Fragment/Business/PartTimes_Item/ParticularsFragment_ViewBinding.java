/*
 * Implements the ButterKnife Unbinder that ParticularsFragment gets from ButterKnife.bind. The
 * constructor finds each of the eleven applicant text views by ID in the inflated layout and
 * stores it in the matching fragment field. unbind later sets those same fields back to null, so
 * binding must come first and unbind may run only once.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ParticularsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ParticularsFragment target;

  @UiThread
  public ParticularsFragment_ViewBinding(ParticularsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the ID is absent
    // from the layout or the view is not a TextView.
    target.applyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'applyName'", TextView.class);
    target.applySex = Utils.findRequiredViewAsType(source, R.id.apply_sex, "field 'applySex'", TextView.class);
    target.applyPlace = Utils.findRequiredViewAsType(source, R.id.apply_place, "field 'applyPlace'", TextView.class);
    target.applyAge = Utils.findRequiredViewAsType(source, R.id.apply_age, "field 'applyAge'", TextView.class);
    target.applyIntention = Utils.findRequiredViewAsType(source, R.id.apply_intention, "field 'applyIntention'", TextView.class);
    target.applyContact = Utils.findRequiredViewAsType(source, R.id.apply_contact, "field 'applyContact'", TextView.class);
    target.applySchool = Utils.findRequiredViewAsType(source, R.id.apply_school, "field 'applySchool'", TextView.class);
    target.applyMajor = Utils.findRequiredViewAsType(source, R.id.apply_major, "field 'applyMajor'", TextView.class);
    target.applyExperience = Utils.findRequiredViewAsType(source, R.id.apply_experience, "field 'applyExperience'", TextView.class);
    target.applyIntroduce = Utils.findRequiredViewAsType(source, R.id.apply_introduce, "field 'applyIntroduce'", TextView.class);
    target.applySubmitTime = Utils.findRequiredViewAsType(source, R.id.apply_submit_time, "field 'applySubmitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticularsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's callbacks see null views, which is why its response handler
    // returns early when getView() is null.
    target.applyName = null;
    target.applySex = null;
    target.applyPlace = null;
    target.applyAge = null;
    target.applyIntention = null;
    target.applyContact = null;
    target.applySchool = null;
    target.applyMajor = null;
    target.applyExperience = null;
    target.applyIntroduce = null;
    target.applySubmitTime = null;
  }
}
