/*
 * Looks up twenty-two views in an InsuranceCardOneActivity layout by resource id and stores each
 * one in the matching field of that activity, then nulls all of them on unbind. The constructor
 * does every lookup at once, so the layout must already be inflated, and unbind clears the same
 * set of fields and may run only once per binding. Adding a view means adding one lookup line here
 * and one null line in unbind, with the activity field left non-private so this class can assign
 * it.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

import org.angmarch.views.NiceSpinner;

public class InsuranceCardOneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared by unbind, which uses the null value to
   * detect a second call.
   */
  private InsuranceCardOneActivity target;

  public InsuranceCardOneActivity_ViewBinding(InsuranceCardOneActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity has called setContentView; before that every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, so the lookups can run on any inflated hierarchy that
   * contains these ids.
   */
  public InsuranceCardOneActivity_ViewBinding(InsuranceCardOneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class; the quoted field name only appears in that error message.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.cbBanking = Utils.findRequiredViewAsType(source, R.id.cb_banking, "field 'cbBanking'", CheckBox.class);
    target.tvBankingName = Utils.findRequiredViewAsType(source, R.id.tv_bankingName, "field 'tvBankingName'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etInsuranceAccount = Utils.findRequiredViewAsType(source, R.id.et_insuranceAccount, "field 'etInsuranceAccount'", EditText.class);
    target.etInsurancePwd = Utils.findRequiredViewAsType(source, R.id.et_insurancePwd, "field 'etInsurancePwd'", EditText.class);
    target.autoCompleCar = Utils.findRequiredViewAsType(source, R.id.autoComple_car, "field 'autoCompleCar'", AutoCompleteTextView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.ivScanIdcard = Utils.findRequiredViewAsType(source, R.id.iv_scanIdcard, "field 'ivScanIdcard'", ImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.etSwzPrice = Utils.findRequiredViewAsType(source, R.id.et_swzPrice, "field 'etSwzPrice'", EditText.class);
    // NiceSpinner here and ClickImageView below are checked as their own types, so the layout must
    // declare those widget classes, or subclasses, at these ids.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ClickImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceCardOneActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of running
    // the field clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.ivQrcode = null;
    target.ivBarcode = null;
    target.btNext = null;
    target.cbBanking = null;
    target.tvBankingName = null;
    target.etPrice = null;
    target.etInsuranceAccount = null;
    target.etInsurancePwd = null;
    target.autoCompleCar = null;
    target.btEdit = null;
    target.etName = null;
    target.etIdCard = null;
    target.ivScanIdcard = null;
    target.cbCheck = null;
    target.etSwzPrice = null;
    target.spinner = null;
    target.etEmail = null;
    target.etPhone = null;
    target.rv = null;
    target.ivCancle = null;
    target.etSearch = null;
    target.container = null;
  }
}
