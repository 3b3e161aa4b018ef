/*
 * Wires the views of one car row into the fields of CarAdapter.ViewHolder and later releases them.
 * ButterKnife.bind in the holder's constructor reaches the constructor below, which looks up every
 * view by id in the inflated row. unbind reverses this by nulling those same fields, and may run
 * only once.
 */
package com.quararia.icar.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind is detected.
   */
  private CarAdapter.ViewHolder target;

  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view is not of the given class, so a layout change surfaces as soon as the first row is
    // created.
    target.edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'edit'", ClickImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_carEngine, "field 'tvCarEngine'", TextView.class);
    target.tvCarFrame = Utils.findRequiredViewAsType(source, R.id.tv_carFrame, "field 'tvCarFrame'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCarType'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    CarAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.container = null;
    target.tag = null;
    target.tvNickname = null;
    target.tvCarEngine = null;
    target.tvCarFrame = null;
    target.logo = null;
    target.tvCarNum = null;
    target.tvCarType = null;
    target.tv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
