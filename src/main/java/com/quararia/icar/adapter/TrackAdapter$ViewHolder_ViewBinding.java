/*
 * Butter Knife binding for TrackAdapter.ViewHolder, which TrackSubsectionAdapter rows also use. It
 * fills the four time and address TextViews from the row view and clears all of them on unbind.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class TrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackAdapter.ViewHolder target;

  public TrackAdapter$ViewHolder_ViewBinding(TrackAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not a
    // TextView. So the row layout must contain all four ids.
    target.tvTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_timeBegin, "field 'tvTimeBegin'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_timeEnd, "field 'tvTimeEnd'", TextView.class);
    target.tvAddressBegin = Utils.findRequiredViewAsType(source, R.id.tv_addressBegin, "field 'tvAddressBegin'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_addressEnd, "field 'tvAddressEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeBegin = null;
    target.tvTimeEnd = null;
    target.tvAddressBegin = null;
    target.tvAddressEnd = null;
  }
}
