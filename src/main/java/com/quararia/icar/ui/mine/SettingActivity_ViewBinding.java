/*
 * Wires the views of SettingActivity's profile screen into its fields by id: labels, tappable
 * containers, the address selector and the photo-choice bottom card. unbind later clears them.
 * Construction looks up each view under a root. unbind checks that the binding is still live,
 * drops the target, then nulls each field that was set. The two lists must stay in step, because a
 * field bound here but missing from unbind keeps its view reference after unbinding.
 */
package com.quararia.icar.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.norterix.adressselectorlib.AddressSelector;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  private SettingActivity target;

  /**
   * Uses the activity window's decor view as the search root, so this must run after the layout
   * has been set or every lookup fails.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. The quoted field name appears only in that message.
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'btLogout'", TextView.class);
    // The field is named headpic but the id is headPic. The id spelling must match the generated R
    // constant exactly.
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headpic'", RoundedImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvResetPwd = Utils.findRequiredViewAsType(source, R.id.tv_resetPwd, "field 'tvResetPwd'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The view inflated under R.id.address must be the library AddressSelector class, or the type
    // check throws.
    target.addressSelector = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressSelector'", AddressSelector.class);
    target.containerAddress = Utils.findRequiredViewAsType(source, R.id.container_address, "field 'containerAddress'", ConstraintLayout.class);
    target.containerBirthday = Utils.findRequiredViewAsType(source, R.id.container_birthday, "field 'containerBirthday'", ConstraintLayout.class);
    // The field name constraintEmail differs from its id container_email; both must be kept as
    // they are when renaming.
    target.constraintEmail = Utils.findRequiredViewAsType(source, R.id.container_email, "field 'constraintEmail'", ConstraintLayout.class);
    target.containerSex = Utils.findRequiredViewAsType(source, R.id.container_sex, "field 'containerSex'", ConstraintLayout.class);
    target.containerHeadpic = Utils.findRequiredViewAsType(source, R.id.container_headpic, "field 'containerHeadpic'", ConstraintLayout.class);
    target.containerName = Utils.findRequiredViewAsType(source, R.id.container_name, "field 'containerName'", ConstraintLayout.class);
    target.containerWx = Utils.findRequiredViewAsType(source, R.id.container_wx, "field 'containerWx'", ConstraintLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
    // ivCancle is typed TextView despite its prefix, so the layout element must really be a
    // TextView.
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    // addressPick and llBottomCard are LinearLayouts, separate from the ConstraintLayout rows
    // above.
    target.addressPick = Utils.findRequiredViewAsType(source, R.id.address_pick, "field 'addressPick'", LinearLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order.
    target.btLogout = null;
    target.headpic = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvResetPwd = null;
    target.tvAbout = null;
    target.tvName = null;
    target.tvSign = null;
    target.addressSelector = null;
    target.containerAddress = null;
    target.containerBirthday = null;
    target.constraintEmail = null;
    target.containerSex = null;
    target.containerHeadpic = null;
    target.containerName = null;
    target.containerWx = null;
    target.tvWx = null;
    target.llBottomCard = null;
    target.ivCancle = null;
    target.tvTakePhoto = null;
    target.tvPhotoAlbum = null;
    target.addressPick = null;
    target.tvCancle = null;
  }
}
