/*
 * Binds the tab strip (id tab) and the pager (id view_pager) of MaintenanceManualActivity, both
 * required, and nulls them on unbind. The decor-view constructor needs the content view already
 * set.
 */
package com.quararia.icar.ui.mine.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;

public class MaintenanceManualActivity_ViewBinding implements Unbinder {
  private MaintenanceManualActivity target;

  @UiThread
  public MaintenanceManualActivity_ViewBinding(MaintenanceManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceManualActivity_ViewBinding(MaintenanceManualActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a SlidingTabLayout.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceManualActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
