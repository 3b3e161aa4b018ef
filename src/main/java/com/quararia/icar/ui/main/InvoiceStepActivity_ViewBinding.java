/*
 * Connects the activity's nine layout views to its fields: the amount text, the confirm button,
 * the two buyer-type check boxes and the five input fields. With no root view given, it looks them
 * up in the window's decor view. Each lookup fails at binding time if the id is missing or the
 * view has another type, so a layout change shows up when the screen opens, not on first use.
 * unbind nulls every bound field and throws if called a second time.
 */
package com.quararia.icar.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class InvoiceStepActivity_ViewBinding implements Unbinder {
  private InvoiceStepActivity target;

  @UiThread
  public InvoiceStepActivity_ViewBinding(InvoiceStepActivity target) {
    // The decor view is only filled after setContentView, which initView calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceStepActivity_ViewBinding(InvoiceStepActivity target, View source) {
    this.target = target;

    // Binding order does not follow field declaration order, but each lookup is independent, so
    // the order does not matter.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.cbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
    target.cbPerson = Utils.findRequiredViewAsType(source, R.id.cb_person, "field 'cbPerson'", CheckBox.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", EditText.class);
    target.et5 = Utils.findRequiredViewAsType(source, R.id.et5, "field 'et5'", EditText.class);
  }

  @Override
  public void unbind() {
    InvoiceStepActivity target = this.target;
    // Clearing target first makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.tvValue = null;
    target.btConfirm = null;
    target.cbCompany = null;
    target.cbPerson = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.et5 = null;
  }
}
