/*
 * Binds CarAudiActivity's swipeMenuRecyclerView field to the view with that id.
 * findRequiredViewAsType throws if the view is absent or has another type. unbind clears both the
 * field and its own target.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CarAudiActivity_ViewBinding implements Unbinder {
  private CarAudiActivity target;

  @UiThread
  public CarAudiActivity_ViewBinding(CarAudiActivity target) {
    // With no root given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAudiActivity_ViewBinding(CarAudiActivity target, View source) {
    this.target = target;

    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAudiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
  }
}
