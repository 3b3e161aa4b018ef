/*
 * Looks up the four views of AddMaintainRecordActivity by id and assigns them to its fields, and
 * unbind sets those fields back to null. A binding can be cleared only once.
 */
package com.quararia.icar.ui.mine.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class AddMaintainRecordActivity_ViewBinding implements Unbinder {
  private AddMaintainRecordActivity target;

  @UiThread
  public AddMaintainRecordActivity_ViewBinding(AddMaintainRecordActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMaintainRecordActivity_ViewBinding(AddMaintainRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // requested class; the quoted field name is used in that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaintainRecordActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later unbind is rejected by the check above.
    this.target = null;

    target.rv = null;
    target.tvDate = null;
    target.etMileage = null;
    target.btConfirm = null;
  }
}
