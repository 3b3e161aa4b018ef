/*
 * Connects IcarFragment to its inflated layout. The constructor finds the map view by id and
 * stores it in the fragment, and unbind clears that field again.
 */
package com.quararia.icar.ui.icar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;

public class IcarFragment_ViewBinding implements Unbinder {
  private IcarFragment target;

  @UiThread
  public IcarFragment_ViewBinding(IcarFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcarFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
