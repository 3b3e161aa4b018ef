/*
 * Binds the activity's single RecyclerView field by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must be set first, as initView
 * does before binding. A second unbind throws because target is already null.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CarShopListActivity_ViewBinding implements Unbinder {
  private CarShopListActivity target;

  @UiThread
  public CarShopListActivity_ViewBinding(CarShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShopListActivity_ViewBinding(CarShopListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
