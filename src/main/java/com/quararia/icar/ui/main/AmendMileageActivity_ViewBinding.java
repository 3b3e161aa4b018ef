/*
 * Connects AmendMileageActivity's three view fields to views in its layout and releases them again
 * on unbind.
 */
package com.quararia.icar.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class AmendMileageActivity_ViewBinding implements Unbinder {
  private AmendMileageActivity target;

  public AmendMileageActivity_ViewBinding(AmendMileageActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AmendMileageActivity_ViewBinding(AmendMileageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and it names
    // the field in the message.
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tv_current_mileage, "field 'tvCurrentMileage'", TextView.class);
  }

  @Override
  public void unbind() {
    AmendMileageActivity target = this.target;
    // A second unbind fails here. Nulling target first makes this binding unusable, and the fields
    // are cleared so the activity keeps no stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMileage = null;
    target.btConfirm = null;
    target.tvCurrentMileage = null;
  }
}
