/*
 * Connects the views of the fragment layout to eleven fields of InsteadCarFragment and clears them
 * again. The constructor finds each view by id under the given source view and casts it to the
 * field's type. unbind sets those fields back to null and works once per binding instance.
 * Compared with the appointment fragment's binding, this one also binds the status and description
 * texts, a container layout and a service log text, but no date text.
 */
package com.quararia.icar.ui.insteadcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class InsteadCarFragment_ViewBinding implements Unbinder {
  private InsteadCarFragment target;

  @UiThread
  public InsteadCarFragment_ViewBinding(InsteadCarFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing under source, or the found view has another
    // type, findRequiredViewAsType throws, and the quoted field name shows which binding failed.
    // The source view therefore has to hold the whole layout before this constructor runs.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ClickImageView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvCarshopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'tvCarshopname'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.carview, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvServiceLog = Utils.findRequiredViewAsType(source, R.id.tv_service_log, "field 'tvServiceLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadCarFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call on this instance throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that runs later must not use them.
    target.tvStatus = null;
    target.tvDec = null;
    target.mMapView = null;
    target.ivCall = null;
    target.tvUse = null;
    target.tvCarshopname = null;
    target.scrollView = null;
    target.cardView = null;
    target.recyclerView = null;
    target.container = null;
    target.tvServiceLog = null;
  }
}
