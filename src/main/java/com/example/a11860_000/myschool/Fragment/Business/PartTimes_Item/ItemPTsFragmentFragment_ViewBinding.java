/*
 * Connects the detail fragment's annotated fields to views in its layout and clears them again.
 * The constructor looks up each of the ten IDs in the inflated view and casts it to the field's
 * type, and unbind sets the same ten fields to null. The views the fragment finds by hand are not
 * handled here.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

/**
 * Business端工作详情（兼职）
 */
public class ItemPTsFragmentFragment_ViewBinding implements Unbinder {
    private ItemPTsFragmentFragment target;

    @UiThread
    public ItemPTsFragmentFragment_ViewBinding(ItemPTsFragmentFragment target, View source) {
        // The target is kept so that unbind can reach the same fragment later.
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or the view has a different type, so
        // the layout and the field types must match.
        target.mLordTitle = Utils.findRequiredViewAsType(source, R.id.LordTitle_id, "field 'mLordTitle'", TextView.class);
        target.mPartTitle = Utils.findRequiredViewAsType(source, R.id.PartTitle_id, "field 'mPartTitle'", TextView.class);
        target.mWages = Utils.findRequiredViewAsType(source, R.id.Wages_id, "field 'mWages'", TextView.class);
        target.mPartTime = Utils.findRequiredViewAsType(source, R.id.PartTime_id, "field 'mPartTime'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.Address_id2, "field 'mAddress'", TextView.class);
        target.mHourFront = Utils.findRequiredViewAsType(source, R.id.HourFront_id, "field 'mHourFront'", TextView.class);
        target.mBusinessLogo = Utils.findRequiredViewAsType(source, R.id.BusinessLogo_id, "field 'mBusinessLogo'", RoundImageView.class);
        target.mEnterpriseName = Utils.findRequiredViewAsType(source, R.id.EnterpriseName_id, "field 'mEnterpriseName'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.StartTime_id2, "field 'mStartTime'", TextView.class);
        target.mPartContent = Utils.findRequiredViewAsType(source, R.id.PartContent_id, "field 'mPartContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemPTsFragmentFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLordTitle = null;
        target.mPartTitle = null;
        target.mWages = null;
        target.mPartTime = null;
        target.mAddress = null;
        target.mHourFront = null;
        target.mBusinessLogo = null;
        target.mEnterpriseName = null;
        target.mStartTime = null;
        target.mPartContent = null;
    }
}
