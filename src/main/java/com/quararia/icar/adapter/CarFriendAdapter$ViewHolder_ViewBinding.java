/*
 * Binds the head image and info text of a CarFriendAdapter.ViewHolder by id, with lookups that
 * throw naming the field if a view is missing or of another class. unbind clears both fields and
 * throws if run twice.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class CarFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarFriendAdapter.ViewHolder target;

  public CarFriendAdapter$ViewHolder_ViewBinding(CarFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", RoundedImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    CarFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headpic = null;
    target.info = null;
  }
}
