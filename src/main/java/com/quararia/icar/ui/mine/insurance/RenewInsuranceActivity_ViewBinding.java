/*
 * Looks up eleven views of a RenewInsuranceActivity by resource id, assigns them to its fields,
 * and sets those fields back to null on unbind. The one-argument constructor searches the
 * activity's window, and the two-argument one searches any given root view. Each lookup uses
 * Utils.findRequiredViewAsType, which fails with the quoted field description if the id is absent
 * or the view has another type. The views must be present when the binding is built, and unbind
 * can succeed only once.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class RenewInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private RenewInsuranceActivity target;

  public RenewInsuranceActivity_ViewBinding(RenewInsuranceActivity target) {
    // The decor view is the root of the whole window, so any id in the content set on the activity
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RenewInsuranceActivity_ViewBinding(RenewInsuranceActivity target, View source) {
    this.target = target;

    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.containerTime = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'containerTime'", ConstraintLayout.class);
    target.cvInsurance = Utils.findRequiredViewAsType(source, R.id.cv_insurance, "field 'cvInsurance'", CardView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.etInsuranceAccount = Utils.findRequiredViewAsType(source, R.id.et_insuranceAccount, "field 'etInsuranceAccount'", EditText.class);
    target.etInsurancePwd = Utils.findRequiredViewAsType(source, R.id.et_insurancePwd, "field 'etInsurancePwd'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released; after
    // this the binding keeps no reference to the activity.
    RenewInsuranceActivity target = this.target;
    // A second unbind reaches this with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.container = null;
    target.ivLogo = null;
    target.tvCartype = null;
    target.tvTime = null;
    target.containerTime = null;
    target.cvInsurance = null;
    target.btConfirm = null;
    target.cbCheck = null;
    target.etInsuranceAccount = null;
    target.etInsurancePwd = null;
  }
}
