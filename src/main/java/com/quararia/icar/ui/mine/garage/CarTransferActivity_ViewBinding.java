/*
 * ButterKnife binding that looks up CarTransferActivity's four annotated views by id, assigns them
 * to its fields, and clears them again on unbind.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CarTransferActivity_ViewBinding implements Unbinder {
  private CarTransferActivity target;

  @UiThread
  public CarTransferActivity_ViewBinding(CarTransferActivity target) {
    // With no explicit root the window's decor view is searched, so this only finds the views
    // after setContentView, as initView orders it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTransferActivity_ViewBinding(CarTransferActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPhoneAgain = Utils.findRequiredViewAsType(source, R.id.et_phoneAgain, "field 'etPhoneAgain'", EditText.class);
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.account = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'account'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTransferActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPhoneAgain = null;
    target.account = null;
    target.tvConfirm = null;
  }
}
