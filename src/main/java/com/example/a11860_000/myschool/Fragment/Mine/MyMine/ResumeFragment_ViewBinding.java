/*
 * Links the nine input views of a ResumeFragment layout to its fields and clears them again. The
 * constructor looks up each id in the source view, seven as EditText and two (school and majors)
 * as Spinner. unbind sets every field back to null. Each lookup fails with an exception naming the
 * field if the id is missing or the view has another type.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;

public class ResumeFragment_ViewBinding implements Unbinder {
  private ResumeFragment target;

  @UiThread
  public ResumeFragment_ViewBinding(ResumeFragment target, View source) {
    this.target = target;

    target.mResumeName = Utils.findRequiredViewAsType(source, R.id.resume_name, "field 'mResumeName'", EditText.class);
    target.mResumePlace = Utils.findRequiredViewAsType(source, R.id.resume_place, "field 'mResumePlace'", EditText.class);
    target.mResumeAge = Utils.findRequiredViewAsType(source, R.id.resume_age, "field 'mResumeAge'", EditText.class);
    target.mResumeIntention = Utils.findRequiredViewAsType(source, R.id.resume_intention, "field 'mResumeIntention'", EditText.class);
    target.mResumePhone = Utils.findRequiredViewAsType(source, R.id.resume_phone, "field 'mResumePhone'", EditText.class);
    target.mResumeGraduateSchool = Utils.findRequiredViewAsType(source, R.id.resume_graduateSchool, "field 'mResumeGraduateSchool'", Spinner.class);
    target.mResumeMajors = Utils.findRequiredViewAsType(source, R.id.resume_majors, "field 'mResumeMajors'", Spinner.class);
    target.mResumeExperience = Utils.findRequiredViewAsType(source, R.id.resume_experience, "field 'mResumeExperience'", EditText.class);
    target.mResumeIntroduce = Utils.findRequiredViewAsType(source, R.id.resume_introduce, "field 'mResumeIntroduce'", EditText.class);
  }

  /**
   * target is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResumeName = null;
    target.mResumePlace = null;
    target.mResumeAge = null;
    target.mResumeIntention = null;
    target.mResumePhone = null;
    target.mResumeGraduateSchool = null;
    target.mResumeMajors = null;
    target.mResumeExperience = null;
    target.mResumeIntroduce = null;
  }
}
