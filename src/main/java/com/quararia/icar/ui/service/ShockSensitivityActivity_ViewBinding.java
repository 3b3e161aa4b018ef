/*
 * Binds the six views of a ShockSensitivityActivity to its fields: three check images and their
 * three tappable containers. unbind nulls all six again, and only one unbind per binding is
 * allowed.
 */
package com.quararia.icar.ui.service;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ShockSensitivityActivity_ViewBinding implements Unbinder {
  private ShockSensitivityActivity target;

  /**
   * For an activity, the search root is its window's decor view. setContentView must therefore
   * have run first, as initView does before ButterKnife.bind.
   */
  public ShockSensitivityActivity_ViewBinding(ShockSensitivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShockSensitivityActivity_ViewBinding(ShockSensitivityActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.ivHight = Utils.findRequiredViewAsType(source, R.id.iv_hight, "field 'ivHight'", ImageView.class);
    target.ivMid = Utils.findRequiredViewAsType(source, R.id.iv_mid, "field 'ivMid'", ImageView.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", ImageView.class);
    target.shakeHight = Utils.findRequiredViewAsType(source, R.id.container_shakeHight, "field 'shakeHight'", ConstraintLayout.class);
    target.shakeMid = Utils.findRequiredViewAsType(source, R.id.container_shakeMid, "field 'shakeMid'", ConstraintLayout.class);
    target.shakeLow = Utils.findRequiredViewAsType(source, R.id.container_shakeLow, "field 'shakeLow'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes any second unbind throw IllegalStateException.
    ShockSensitivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHight = null;
    target.ivMid = null;
    target.ivLow = null;
    target.shakeHight = null;
    target.shakeMid = null;
    target.shakeLow = null;
  }
}
