/*
 * Connects a ManagerAdapter row holder to its five views, four text views and the circular head
 * picture, looking each up by id in the row view and casting it to the field's type. unbind drops
 * the holder reference first and then nulls every field, so the views are released and a second
 * unbind throws.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.CircleImageView;

public class ManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.ViewHolder target;

  public ManagerAdapter$ViewHolder_ViewBinding(ManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phone'", TextView.class);
    target.unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'unbind'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contact'", TextView.class);
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.unbind = null;
    target.contact = null;
    target.headpic = null;
  }
}
