/*
 * Finds the TextView with id tv_name in a row and stores it in
 * FinanceCompanyAdapter.ViewHolder.name; unbind clears that field and the target.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class FinanceCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceCompanyAdapter.ViewHolder target;

  @UiThread
  public FinanceCompanyAdapter$ViewHolder_ViewBinding(FinanceCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws instead of returning null if tv_name is absent or is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceCompanyAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
