/*
 * Connects the views of an appointment fragment layout to that fragment's fields, then releases
 * them. The constructor finds each view by id under the given source view and casts it to the
 * field's type. unbind later sets the same eight fields back to null, and each binding instance
 * can be unbound only once.
 */
package com.quararia.icar.ui.insteadcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class AppointmentFragment_ViewBinding implements Unbinder {
  private AppointmentFragment target;

  @UiThread
  public AppointmentFragment_ViewBinding(AppointmentFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent under source, or the view found is of another
    // type, Utils.findRequiredViewAsType throws, and the quoted field name identifies which field
    // failed.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ClickImageView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCarshopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'tvCarshopname'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.carview, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentFragment target = this.target;
    // The target reference is read and cleared before the fields are nulled, so a second unbind on
    // the same instance throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivCall = null;
    target.tvUse = null;
    target.tvDate = null;
    target.tvCarshopname = null;
    target.scrollView = null;
    target.cardView = null;
    target.recyclerView = null;
  }
}
