/*
 * Fills ResultViewHolder.tvResult from its row by finding the required TextView with id tv_title.
 * unbind later clears that reference and the held target.
 */
package com.quararia.icar.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ResultViewHolder_ViewBinding implements Unbinder {
  private ResultViewHolder target;

  public ResultViewHolder_ViewBinding(ResultViewHolder target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultViewHolder target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
  }
}
