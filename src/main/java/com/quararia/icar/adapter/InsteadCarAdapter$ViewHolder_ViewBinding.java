/*
 * Binds an InsteadCarAdapter.ViewHolder's car number and car type fields to the tv_carNum and
 * tv_cartype views for ButterKnife, and unbind clears them.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class InsteadCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsteadCarAdapter.ViewHolder target;

  @UiThread
  public InsteadCarAdapter$ViewHolder_ViewBinding(InsteadCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not a TextView.
    target.carnum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'carnum'", TextView.class);
    target.cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'cartype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadCarAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carnum = null;
    target.cartype = null;
  }
}
