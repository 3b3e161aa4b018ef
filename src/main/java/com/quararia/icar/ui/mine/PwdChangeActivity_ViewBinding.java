/*
 * Binds the four password-change views of a PwdChangeActivity to its fields, and clears them
 * again. The constructor looks up each view by id under a root view and stores it in the target.
 * unbind nulls those fields and drops the target, so each binding can be cleared only once.
 */
package com.quararia.icar.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class PwdChangeActivity_ViewBinding implements Unbinder {
  private PwdChangeActivity target;

  /**
   * With no root given, the search runs from the activity window's decor view, so the content view
   * must already be set.
   */
  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not an EditText. The quoted field name
    // is only used in that error message.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newPwdAgain, "field 'etNewPwdAgain'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdChangeActivity target = this.target;
    // A second unbind fails here instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.tvConfirm = null;
  }
}
