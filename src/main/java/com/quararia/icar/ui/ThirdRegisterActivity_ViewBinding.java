/*
 * Connects ThirdRegisterActivity's four view fields to views found by id, starting from the
 * window's decor view unless a source view is given. unbind sets the fields to null and then
 * refuses a second call.
 */
package com.quararia.icar.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ThirdRegisterActivity_ViewBinding implements Unbinder {
  private ThirdRegisterActivity target;

  public ThirdRegisterActivity_ViewBinding(ThirdRegisterActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdRegisterActivity_ViewBinding(ThirdRegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the requested
    // type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendcode, "field 'tvSendCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ThirdRegisterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.btConfirm = null;
  }
}
