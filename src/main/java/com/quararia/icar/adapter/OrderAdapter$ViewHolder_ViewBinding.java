/*
 * Wires an order list row to its holder. The constructor looks up nine views in the row by
 * resource ID and stores them in the holder's fields, and unbind clears those fields and the
 * target reference. ButterKnife's findRequiredViewAsType throws when a view is absent or of
 * another type, so the row layout must contain every ID listed here.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'company'", TextView.class);
    target.program = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'program'", TextView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'carnum'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'evaluate'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contact'", TextView.class);
    target.cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'cartype'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call lands here and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.program = null;
    target.carnum = null;
    target.date = null;
    target.status = null;
    target.evaluate = null;
    target.contact = null;
    target.cartype = null;
    target.iv = null;
  }
}
