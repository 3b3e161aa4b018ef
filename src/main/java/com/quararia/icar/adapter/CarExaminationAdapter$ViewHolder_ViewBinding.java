/*
 * Connects CarExaminationAdapter.ViewHolder to its row views. The constructor looks up the three
 * text views by id and throws with the quoted field name if one is missing or is not a TextView.
 * unbind nulls them again.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CarExaminationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarExaminationAdapter.ViewHolder target;

  public CarExaminationAdapter$ViewHolder_ViewBinding(CarExaminationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
  }

  @Override
  public void unbind() {
    CarExaminationAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;
    target.tvUnit = null;
    target.tvDec = null;
  }
}
