/*
 * Wires the six views of a device row into a DeviceAdapter.ViewHolder and later releases them. The
 * constructor looks up each view by its id inside the given source view and assigns it to the
 * matching holder field. unbind then nulls those fields and the stored target.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.ViewHolder target;

  @UiThread
  public DeviceAdapter$ViewHolder_ViewBinding(DeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent from the row or names a view of
    // another type, so every field is non-null once construction finishes.
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'tvDeviceId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_validityDate, "field 'tvValidityDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.cbDeviceDefault = Utils.findRequiredViewAsType(source, R.id.cb_deviceDefault, "field 'cbDeviceDefault'", CheckBox.class);
    target.tvSimNum = Utils.findRequiredViewAsType(source, R.id.tv_simNum, "field 'tvSimNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.ViewHolder target = this.target;
    // The stored target is cleared before the fields, which makes unbind single-use: a second call
    // finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceId = null;
    target.tvStatus = null;
    target.tvValidityDate = null;
    target.tvDelete = null;
    target.cbDeviceDefault = null;
    target.tvSimNum = null;
  }
}
