/*
 * Connects SensitivityActivity's six annotated view fields to views found in a view hierarchy, and
 * clears them again. The single-argument constructor searches the activity window's decor view.
 * Each lookup requires the id to exist with the expected type and fails with an exception
 * otherwise. unbind nulls the fields and can run only once per binding.
 */
package com.quararia.icar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class SensitivityActivity_ViewBinding implements Unbinder {
  private SensitivityActivity target;

  @UiThread
  public SensitivityActivity_ViewBinding(SensitivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensitivityActivity_ViewBinding(SensitivityActivity target, View source) {
    this.target = target;

    target.ivHight = Utils.findRequiredViewAsType(source, R.id.iv_hight, "field 'ivHight'", ImageView.class);
    target.ivMid = Utils.findRequiredViewAsType(source, R.id.iv_mid, "field 'ivMid'", ImageView.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", ImageView.class);
    target.shakeHight = Utils.findRequiredViewAsType(source, R.id.container_shakeHight, "field 'shakeHight'", ConstraintLayout.class);
    target.shakeMid = Utils.findRequiredViewAsType(source, R.id.container_shakeMid, "field 'shakeMid'", ConstraintLayout.class);
    target.shakeLow = Utils.findRequiredViewAsType(source, R.id.container_shakeLow, "field 'shakeLow'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensitivityActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivHight = null;
    target.ivMid = null;
    target.ivLow = null;
    target.shakeHight = null;
    target.shakeMid = null;
    target.shakeLow = null;
  }
}
