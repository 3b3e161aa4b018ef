/*
 * Butter Knife binding for TrackAdapter.StickyViewHolder. It looks up tv_time in the header row
 * and assigns it to the holder, and unbind sets it back to null.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class TrackAdapter$StickyViewHolder_ViewBinding implements Unbinder {
  private TrackAdapter.StickyViewHolder target;

  public TrackAdapter$StickyViewHolder_ViewBinding(TrackAdapter.StickyViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackAdapter.StickyViewHolder target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
