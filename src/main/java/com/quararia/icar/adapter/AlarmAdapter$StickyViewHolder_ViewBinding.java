/*
 * Fills the sticky header holder's tvTime with the TextView whose id is tv_time when constructed,
 * and nulls it in unbind. unbind works once per binding: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class AlarmAdapter$StickyViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.StickyViewHolder target;

  @UiThread
  public AlarmAdapter$StickyViewHolder_ViewBinding(AlarmAdapter.StickyViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no tv_time view or it is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.StickyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
