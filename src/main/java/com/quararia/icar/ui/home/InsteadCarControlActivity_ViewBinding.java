/*
 * Binds ten views of the InsteadCarControlActivity layout (image and text views for the light,
 * Bluetooth state, car, find-car, lock, unlock, sound, car number and door state) to that
 * activity's fields, and clears them again. The one-argument constructor passes the window's decor
 * view to the two-argument one, which does every lookup. unbind may run only once per binding.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class InsteadCarControlActivity_ViewBinding implements Unbinder {
  private InsteadCarControlActivity target;

  @UiThread
  public InsteadCarControlActivity_ViewBinding(InsteadCarControlActivity target) {
    // The decor view is the root of the activity window, so this constructor only finds the views
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteadCarControlActivity_ViewBinding(InsteadCarControlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.ivBuletoothState = Utils.findRequiredViewAsType(source, R.id.iv_bluetoothState, "field 'ivBuletoothState'", ImageView.class);
    target.tvBuletoothState = Utils.findRequiredViewAsType(source, R.id.tv_bluetoothState, "field 'tvBuletoothState'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.ivFindcar = Utils.findRequiredViewAsType(source, R.id.iv_findcar, "field 'ivFindcar'", ImageView.class);
    target.ivOpenLock = Utils.findRequiredViewAsType(source, R.id.iv_openlock, "field 'ivOpenLock'", ImageView.class);
    target.ivCloseLock = Utils.findRequiredViewAsType(source, R.id.iv_closelock, "field 'ivCloseLock'", ImageView.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvDoorState = Utils.findRequiredViewAsType(source, R.id.tv_door_state, "field 'tvDoorState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadCarControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call stop at the null check above.
    this.target = null;

    target.ivLight = null;
    target.ivBuletoothState = null;
    target.tvBuletoothState = null;
    target.ivCar = null;
    target.ivFindcar = null;
    target.ivOpenLock = null;
    target.ivCloseLock = null;
    target.ivSound = null;
    target.tvCarNum = null;
    target.tvDoorState = null;
  }
}
