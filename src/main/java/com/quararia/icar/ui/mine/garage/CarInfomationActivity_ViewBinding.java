/*
 * Binds the tab strip and the view pager of CarInfomationActivity's layout and clears both on
 * unbind.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;

public class CarInfomationActivity_ViewBinding implements Unbinder {
  private CarInfomationActivity target;

  @UiThread
  public CarInfomationActivity_ViewBinding(CarInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfomationActivity_ViewBinding(CarInfomationActivity target, View source) {
    this.target = target;

    // The tab strip has id tabLayout and the pager has id viewPager. If either is missing or has
    // another type, the lookup throws.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
