/*
 * Connects ManagerActivity's view fields to its layout views and clears them again. Each lookup
 * finds the id under source and casts it to the field's type, failing with the field's name if it
 * is absent or of another type. unbind nulls every field, and a second call throws.
 */
package com.quararia.icar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target, View source) {
    this.target = target;

    target.cbSwtich = Utils.findRequiredViewAsType(source, R.id.cb_swtich, "field 'cbSwtich'", CheckBox.class);
    // The field name differs from its id: constraintLayout1 is the view with id container1.
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSwtich = null;
    target.constraintLayout1 = null;
    target.rv = null;
    target.tv = null;
  }
}
