/*
 * Binds the views of CarSecurityActivity's layout into its fields and clears them again. The
 * constructor looks up eleven IDs under a source view and writes each typed result into the
 * matching activity field, and unbind later nulls those same fields, so one binding serves one
 * bind and one unbind.
 */
package com.quararia.icar.ui.service;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.BounceScrollView;

public class CarSecurityActivity_ViewBinding implements Unbinder {
  private CarSecurityActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CarSecurityActivity_ViewBinding(CarSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSecurityActivity_ViewBinding(CarSecurityActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class; a missing or
    // wrongly typed view throws, naming the quoted field.
    target.containerContact1 = Utils.findRequiredViewAsType(source, R.id.container_contact1, "field 'containerContact1'", ConstraintLayout.class);
    target.containerContact2 = Utils.findRequiredViewAsType(source, R.id.container_contact2, "field 'containerContact2'", ConstraintLayout.class);
    target.containerContact3 = Utils.findRequiredViewAsType(source, R.id.container_contact3, "field 'containerContact3'", ConstraintLayout.class);
    target.tvContact1 = Utils.findRequiredViewAsType(source, R.id.tv_contact1, "field 'tvContact1'", TextView.class);
    target.tvContact2 = Utils.findRequiredViewAsType(source, R.id.tv_contact2, "field 'tvContact2'", TextView.class);
    target.tvContact3 = Utils.findRequiredViewAsType(source, R.id.tv_contact3, "field 'tvContact3'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", BounceScrollView.class);
    target.containerShake1 = Utils.findRequiredViewAsType(source, R.id.container_shake1, "field 'containerShake1'", ConstraintLayout.class);
    target.tvShake1 = Utils.findRequiredViewAsType(source, R.id.tv_shake1, "field 'tvShake1'", TextView.class);
    target.containerShake2 = Utils.findRequiredViewAsType(source, R.id.container_shake2, "field 'containerShake2'", ConstraintLayout.class);
    target.tvShake2 = Utils.findRequiredViewAsType(source, R.id.tv_shake2, "field 'tvShake2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling fields makes a second unbind hit the null check and
    // throw instead of running again.
    CarSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields drops the activity's references to its view tree after teardown.
    target.containerContact1 = null;
    target.containerContact2 = null;
    target.containerContact3 = null;
    target.tvContact1 = null;
    target.tvContact2 = null;
    target.tvContact3 = null;
    target.scrollView = null;
    target.containerShake1 = null;
    target.tvShake1 = null;
    target.containerShake2 = null;
    target.tvShake2 = null;
  }
}
