/*
 * Connects the days, endDate and tv1 TextViews of an ExpireInsuranceAdapter.ViewHolder to the
 * views with ids tv_days, tv_end_date and tv1 inside a row. On unbind it nulls them and the
 * target.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ExpireInsuranceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpireInsuranceAdapter.ViewHolder target;

  @UiThread
  public ExpireInsuranceAdapter$ViewHolder_ViewBinding(ExpireInsuranceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row, or pointing to a view that is not a TextView, makes the lookup
    // throw.
    target.days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'days'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'endDate'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpireInsuranceAdapter.ViewHolder target = this.target;
    // Makes unbind usable once: a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.days = null;
    target.endDate = null;
    target.tv1 = null;
  }
}
