/*
 * Connects LoginActivity's view fields to the views of its layout and disconnects them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each field is looked up by id with ButterKnife's findRequiredViewAsType, which fails
 * when a view is absent or of a different type, so the layout must contain every listed id. unbind
 * clears the stored activity and nulls every view field, and refuses to run a second time.
 */
package com.quararia.icar.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be found or
    // cast.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_rememberPwd, "field 'cbRememberPwd'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivAccountDel = Utils.findRequiredViewAsType(source, R.id.iv_accountDel, "field 'ivAccountDel'", ImageView.class);
    target.ivPasswordDel = Utils.findRequiredViewAsType(source, R.id.iv_passwordDel, "field 'ivPasswordDel'", ImageView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvKnown = Utils.findRequiredViewAsType(source, R.id.tv_known, "field 'tvKnown'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of a view field
    // after this sees null.
    target.tvRegister = null;
    target.cbRememberPwd = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivAccountDel = null;
    target.ivPasswordDel = null;
    target.btLogin = null;
    target.tvForgetPwd = null;
    target.ivLogo = null;
    target.ivWechatLogin = null;
    target.tvAgreement = null;
    target.tvKnown = null;
    target.cb = null;
  }
}
