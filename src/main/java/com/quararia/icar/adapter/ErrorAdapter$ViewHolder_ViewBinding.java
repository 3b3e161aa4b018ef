/*
 * Binds the date and message TextViews, ids tv_date and tv_msg, of an ErrorAdapter.ViewHolder from
 * a row view, and clears both fields on unbind.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ErrorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ErrorAdapter.ViewHolder target;

  @UiThread
  public ErrorAdapter$ViewHolder_ViewBinding(ErrorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.msg = null;
  }
}
