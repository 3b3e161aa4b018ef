/*
 * Binds POIActivity's view fields to the views in its layout by id, and clears those fields again
 * on unbind. The constructor looks up each view and stores it in the activity; unbind sets the
 * same fields back to null.
 */
package com.quararia.icar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;

public class POIActivity_ViewBinding implements Unbinder {
  private POIActivity target;

  @UiThread
  public POIActivity_ViewBinding(POIActivity target) {
    // Uses the window's decor view as the root for the lookups, so the whole inflated layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public POIActivity_ViewBinding(POIActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, so each
    // layout change must keep these ids and types.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.nomessgae = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'nomessgae'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'bottomCard'", LinearLayout.class);
    target.tvBaiduMap = Utils.findRequiredViewAsType(source, R.id.tv_baidumap, "field 'tvBaiduMap'", TextView.class);
    target.tvGaodeMap = Utils.findRequiredViewAsType(source, R.id.tv_gaodemap, "field 'tvGaodeMap'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POIActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.nomessgae = null;
    target.rv = null;
    target.bottomCard = null;
    target.tvBaiduMap = null;
    target.tvGaodeMap = null;
    target.tvCancle = null;
  }
}
