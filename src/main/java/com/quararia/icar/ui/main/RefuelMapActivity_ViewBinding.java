/*
 * Binds RefuelMapActivity's view fields to views in its layout by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup is required, so a missing id or a view of
 * another type fails during binding, with the quoted field name in the message. unbind drops the
 * target reference before nulling the fields, so it works only once.
 */
package com.quararia.icar.ui.main;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.ClickImageView;

public class RefuelMapActivity_ViewBinding implements Unbinder {
  private RefuelMapActivity target;

  @UiThread
  public RefuelMapActivity_ViewBinding(RefuelMapActivity target) {
    // Delegates with the decor view as root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelMapActivity_ViewBinding(RefuelMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ClickImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_gas_type, "field 'll'", LinearLayout.class);
    target.tvFuelDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fuel_discount, "field 'tvFuelDiscount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvDistance'", TextView.class);
    target.tvFuelPrice = Utils.findRequiredViewAsType(source, R.id.tv_fuel_price, "field 'tvFuelPrice'", TextView.class);
    target.tvDifPrice = Utils.findRequiredViewAsType(source, R.id.tv_dif_price, "field 'tvDifPrice'", TextView.class);
    // R.id.iv_logo is looked up in the activity's view tree here, not in the separately inflated
    // bubble layouts that reuse that id.
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", CircleImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ClickImageView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RefuelMapActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mMapView = null;
    target.back = null;
    target.ll = null;
    target.tvFuelDiscount = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvFuelPrice = null;
    target.tvDifPrice = null;
    target.logo = null;
    target.container = null;
    target.ivGo = null;
    target.container1 = null;
  }
}
