/*
 * Fills BBSFragment's two bound view fields from an inflated root view and clears them again on
 * unbind. BBSFragment keeps this object as its Unbinder. findRequiredViewAsType throws when an id
 * is absent or the view has a different type, and the message quotes the field name.
 */
package com.quararia.icar.ui.bbs;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class BBSFragment_ViewBinding implements Unbinder {
    private BBSFragment target;

    @UiThread
    public BBSFragment_ViewBinding(BBSFragment target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BBSFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
    }
}
