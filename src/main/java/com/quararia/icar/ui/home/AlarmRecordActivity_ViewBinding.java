/*
 * Finds AlarmRecordActivity's tab strip and pager by id, assigns them to its fields and clears
 * both on unbind. The single-argument constructor searches from the window's decor view, so the
 * content view must be set first, as initView does. findRequiredViewAsType throws, naming the
 * field, when a view is absent or of another type.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;

public class AlarmRecordActivity_ViewBinding implements Unbinder {
    private AlarmRecordActivity target;

    @UiThread
    public AlarmRecordActivity_ViewBinding(AlarmRecordActivity target) {
        // Delegates to the two-argument constructor, with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmRecordActivity_ViewBinding(AlarmRecordActivity target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AlarmRecordActivity target = this.target;
        // Fails on a second unbind, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
