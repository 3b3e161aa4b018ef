/*
 * Binds the activity's annotated fields to views found by id under a root view, and sets them all
 * back to null on unbind.
 */
package com.quararia.icar.ui.insteadcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class ValidateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is cleared on unbind, which marks the bindings as released.
   */
  private ValidateActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public ValidateActivity_ViewBinding(ValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and also checks the view's type, so an id that is missing from the
   * layout, or bound to a view of the wrong type, stops binding with an exception.
   */
  public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", RoundedImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", RoundedImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", RoundedImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", RoundedImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", RoundedImageView.class);
    target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // This field is bound as a plain View, without a type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views after unbind.
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.llBottomCard = null;
    target.ivCancle = null;
    target.tvTakePhoto = null;
    target.tvPhotoAlbum = null;
    target.tvConfirm = null;
    target.tv2 = null;
    target.tv3 = null;
    target.checkBox = null;
    target.tvAgreement = null;
    target.view = null;
  }
}
