/*
 * Connects a maintenance program row to its holder. The constructor finds seven views by ID: name,
 * brand, the checkbox, three price texts and the description. It stores them in the holder's
 * fields. Every ID is required, so a layout missing one makes construction throw. unbind nulls
 * each field and the target, and calling it twice throws IllegalStateException.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.ViewHolder target;

  public ProgramAdapter$ViewHolder_ViewBinding(ProgramAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'currentPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'oldPrice'", TextView.class);
    target.tvTimeprice = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tvTimeprice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the fields be cleared after this.target is nulled.
    ProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.brand = null;
    target.checkBox = null;
    target.currentPrice = null;
    target.oldPrice = null;
    target.tvTimeprice = null;
    target.tvDesc = null;
  }
}
