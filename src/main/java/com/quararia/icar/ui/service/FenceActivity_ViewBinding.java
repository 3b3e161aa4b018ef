/*
 * Connects FenceActivity's view fields to the views in its layout and clears them again. Each
 * lookup finds the id under source, the window's decor view by default, and casts it to the
 * field's type; a missing view or wrong type raises an error naming the field. unbind nulls every
 * field, and a second call throws.
 */
package com.quararia.icar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;

public class FenceActivity_ViewBinding implements Unbinder {
  private FenceActivity target;

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target) {
    // Uses the whole window, so the layout must already be set, as initView does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target, View source) {
    this.target = target;

    // The description string appears in the error if this id is absent or has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.tvRadius = Utils.findRequiredViewAsType(source, R.id.tv_radius, "field 'tvRadius'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.btSave = null;
    target.tvRadius = null;
    target.tvPlus = null;
    target.tvSub = null;
    target.tvRight = null;
    target.ivLocation = null;
  }
}
