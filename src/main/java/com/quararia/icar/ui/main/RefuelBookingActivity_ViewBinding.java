/*
 * Connects RefuelBookingActivity's view fields to views in its layout and clears them again. The
 * constructor that takes only the activity searches its window's decor view, so the activity's
 * content must be set first. The other constructor looks up each id under the given root and casts
 * it to the field's type; the field description string is passed along with it for use in error
 * messages. unbind sets every bound field back to null and drops the activity reference, so it can
 * run once; a second call throws IllegalStateException.
 */
package com.quararia.icar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.CircleImageView;

public class RefuelBookingActivity_ViewBinding implements Unbinder {
  private RefuelBookingActivity target;

  @UiThread
  public RefuelBookingActivity_ViewBinding(RefuelBookingActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelBookingActivity_ViewBinding(RefuelBookingActivity target, View source) {
    this.target = target;

    target.tvFuelDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fuel_discount, "field 'tvFuelDiscount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvDistance'", TextView.class);
    target.tvFuelPrice = Utils.findRequiredViewAsType(source, R.id.tv_fuel_price, "field 'tvFuelPrice'", TextView.class);
    target.tvDifPrice = Utils.findRequiredViewAsType(source, R.id.tv_dif_price, "field 'tvDifPrice'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", CircleImageView.class);
    target.rvGun = Utils.findRequiredViewAsType(source, R.id.rv_gun, "field 'rvGun'", RecyclerView.class);
    target.rvOidno = Utils.findRequiredViewAsType(source, R.id.rv_oil_no, "field 'rvOidno'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelBookingActivity target = this.target;
    // target is set to null before the fields are cleared, so this check makes a repeated unbind
    // fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so views are not held after unbinding.
    target.tvFuelDiscount = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvFuelPrice = null;
    target.tvDifPrice = null;
    target.logo = null;
    target.rvGun = null;
    target.rvOidno = null;
    target.rvType = null;
    target.etMoney = null;
    target.btConfirm = null;
  }
}
