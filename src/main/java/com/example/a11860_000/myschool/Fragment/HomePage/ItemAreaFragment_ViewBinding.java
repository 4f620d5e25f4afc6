/*
 * Connects eleven of ItemAreaFragment's view fields to views under a given root and releases them
 * again. The constructor looks up each id in source and casts it to the field's type. The quoted
 * field name is passed along for the error ButterKnife raises when a required view is absent or of
 * another type. unbind sets the same fields back to null, so the fragment no longer holds the
 * views.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

public class ItemAreaFragment_ViewBinding implements Unbinder {
    private ItemAreaFragment target;

    @UiThread
    public ItemAreaFragment_ViewBinding(ItemAreaFragment target, View source) {
        this.target = target;

        target.mTheMainTitle = Utils.findRequiredViewAsType(source, R.id.theMainTitle_id, "field 'mTheMainTitle'", TextView.class);
        target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.jobTitle_id, "field 'mJobTitle'", TextView.class);
        target.mWage = Utils.findRequiredViewAsType(source, R.id.wage_id, "field 'mWage'", TextView.class);
        target.mJobTime = Utils.findRequiredViewAsType(source, R.id.jobTime_id, "field 'mJobTime'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_id, "field 'mAddress'", TextView.class);
        target.mHoursAgo = Utils.findRequiredViewAsType(source, R.id.hoursAgo_id, "field 'mHoursAgo'", TextView.class);
        // The only binding that is not a TextView: this id must resolve to a RoundImageView.
        target.mEnterprisePicture = Utils.findRequiredViewAsType(source, R.id.enterprisePicture_id, "field 'mEnterprisePicture'", RoundImageView.class);
        target.mEnterpriseTitle = Utils.findRequiredViewAsType(source, R.id.enterpriseTitle, "field 'mEnterpriseTitle'", TextView.class);
        target.mPostedTime = Utils.findRequiredViewAsType(source, R.id.postedTime_id, "field 'mPostedTime'", TextView.class);
        target.mDescribeTitle = Utils.findRequiredViewAsType(source, R.id.describeTitle_id, "field 'mDescribeTitle'", TextView.class);
        target.mDescribeContent = Utils.findRequiredViewAsType(source, R.id.describeContent_id, "field 'mDescribeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAreaFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTheMainTitle = null;
        target.mJobTitle = null;
        target.mWage = null;
        target.mJobTime = null;
        target.mAddress = null;
        target.mHoursAgo = null;
        target.mEnterprisePicture = null;
        target.mEnterpriseTitle = null;
        target.mPostedTime = null;
        target.mDescribeTitle = null;
        target.mDescribeContent = null;
    }
}
