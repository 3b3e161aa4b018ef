/*
 * Connects the views of a ServiceFragment's layout to its fields and disconnects them again. The
 * constructor looks up twenty-three views in the given root view, stores them on the fragment and
 * remembers the fragment as its target. unbind later nulls those same twenty-three fields and
 * forgets the target. One binding object supports exactly one unbind after its construction.
 */
package com.quararia.icar.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null afterwards, which is how a second
   * unbind is detected.
   */
  private ServiceFragment target;

  /**
   * There is no one-argument form here, so the caller must pass the view that holds the fragment's
   * layout. Every id below has to be found inside that view.
   */
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the
    // requested class, and the quoted field name goes into that message. One missing view
    // therefore aborts the whole binding, and the fields after it stay unset.
    target.ll4s = Utils.findRequiredViewAsType(source, R.id.ll_4s, "field 'll4s'", LinearLayout.class);
    // ivCall is typed as the app's ClickImageView, so the view with id iv_call in the layout must
    // be that class or a subclass.
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ClickImageView.class);
    target.llSafeguard = Utils.findRequiredViewAsType(source, R.id.ll_safeguard, "field 'llSafeguard'", LinearLayout.class);
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    target.llAround = Utils.findRequiredViewAsType(source, R.id.ll_around, "field 'llAround'", LinearLayout.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.llCarshare = Utils.findRequiredViewAsType(source, R.id.ll_carshare, "field 'llCarshare'", LinearLayout.class);
    target.llRescue = Utils.findRequiredViewAsType(source, R.id.ll_rescue, "field 'llRescue'", LinearLayout.class);
    // The field llWebchat is bound to the id ll_wechat. Because the two names differ, renaming
    // either one means checking the other side by hand.
    target.llWebchat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWebchat'", LinearLayout.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.llsos = Utils.findRequiredViewAsType(source, R.id.ll_sos, "field 'llsos'", LinearLayout.class);
    target.llSecurity = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    target.llDaily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'llDaily'", LinearLayout.class);
    target.llExmination = Utils.findRequiredViewAsType(source, R.id.ll_examination, "field 'llExmination'", LinearLayout.class);
    target.llBreakRule = Utils.findRequiredViewAsType(source, R.id.ll_breakRule, "field 'llBreakRule'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.iv4s = Utils.findRequiredViewAsType(source, R.id.iv_4s, "field 'iv4s'", ImageView.class);
    target.ivInsteadCar = Utils.findRequiredViewAsType(source, R.id.iv_insteadCar, "field 'ivInsteadCar'", ImageView.class);
    target.tv4sText = Utils.findRequiredViewAsType(source, R.id.tv_4s_text, "field 'tv4sText'", TextView.class);
    target.llFast = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'llFast'", LinearLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so the
    // check on the next line fails on any later call.
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets these views be garbage collected even while the fragment object
    // itself stays referenced.
    target.ll4s = null;
    target.ivCall = null;
    target.llSafeguard = null;
    target.llManager = null;
    target.llAround = null;
    target.llContact = null;
    target.llLock = null;
    target.llCarshare = null;
    target.llRescue = null;
    target.llWebchat = null;
    target.llNote = null;
    target.llsos = null;
    target.llSecurity = null;
    target.llDaily = null;
    target.llExmination = null;
    target.llBreakRule = null;
    target.tv2 = null;
    target.tvLocation = null;
    target.iv4s = null;
    target.ivInsteadCar = null;
    target.tv4sText = null;
    target.llFast = null;
    target.llRecord = null;
  }
}
