/*
 * Finds each of the fragment's views by id within a supplied root view and assigns it to the
 * matching field, and unbind sets those fields back to null. There is no window-based constructor,
 * so the caller passes the inflated layout, as CarShareFragment.onCreateView does with its
 * inflated view. A missing or wrongly typed view makes construction throw. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CarShareFragment_ViewBinding implements Unbinder {
  private CarShareFragment target;

  @UiThread
  public CarShareFragment_ViewBinding(CarShareFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to views of a layout that has
    // been torn down.
    target.rv = null;
    target.ll = null;
    target.etSearch = null;
    target.container = null;
    target.rvUser = null;
    target.tvCancel = null;
    target.ivShare = null;
    target.ivSign = null;
    target.ivLocation = null;
  }
}
