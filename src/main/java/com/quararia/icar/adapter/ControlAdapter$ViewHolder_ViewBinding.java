/*
 * Butter Knife binding for ControlAdapter's row holder. It looks up the required R.id.img view as
 * a ClickImageView and throws if the view is missing or of another type. unbind nulls the field
 * and refuses a second call.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class ControlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ControlAdapter.ViewHolder target;

  @UiThread
  public ControlAdapter$ViewHolder_ViewBinding(ControlAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ClickImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
