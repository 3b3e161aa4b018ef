/*
 * Resolves FindPwdActivity's seven view fields by id inside a root view and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, so it works only after
 * the content view has been set, as FindPwdActivity does before binding.
 */
package com.quararia.icar.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when its id is missing or holds another view
    // type, so every one of these ids must exist in the layout.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_passwordAgain, "field 'etPasswordAgain'", EditText.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendcode, "field 'tvSendCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled first, so a repeated unbind reaches the
    // IllegalStateException check.
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btRegister = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.toolbar = null;
  }
}
