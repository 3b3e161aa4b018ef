/*
 * Fills an alarm row holder's three TextView fields from the row view by id when constructed, and
 * nulls them in unbind. Note that tvType is bound to tv_alarm, not a view named after the field.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.ViewHolder target;

  @UiThread
  public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently nulling fields twice.
    this.target = null;

    target.tvAddress = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
