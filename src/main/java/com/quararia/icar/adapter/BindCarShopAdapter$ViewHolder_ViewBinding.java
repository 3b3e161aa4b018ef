/*
 * Fills a car shop row holder's address, bind and carshopname fields with the TextViews whose ids
 * are tv_address, tv_bind and tv_carshopname. unbind nulls them and works only once per binding.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class BindCarShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindCarShopAdapter.ViewHolder target;

  @UiThread
  public BindCarShopAdapter$ViewHolder_ViewBinding(BindCarShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView.
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'bind'", TextView.class);
    target.carshopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'carshopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCarShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.address = null;
    target.bind = null;
    target.carshopname = null;
  }
}
