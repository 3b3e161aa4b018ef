/*
 * Binds the views of InsuranceCardActivity's layout to its fields and releases them again. Both
 * constructors end in the two-argument one, which looks up every id under the given root with
 * ButterKnife's Utils; a missing id or a view of another class throws, naming the field. unbind
 * then forgets the target and nulls the fields, and it can run only once per binding instance.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class InsuranceCardActivity_ViewBinding implements Unbinder {
  private InsuranceCardActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity when
   * this runs.
   */
  public InsuranceCardActivity_ViewBinding(InsuranceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceCardActivity_ViewBinding(InsuranceCardActivity target, View source) {
    this.target = target;

    // Five ConstraintLayout fields map to the constraint_ ids; the driving-license ones are named
    // constraintDrivingBack and constraintDrivingFront while their ids say drivingLicense.
    target.constraintIDcardFront = Utils.findRequiredViewAsType(source, R.id.constraint_IDcardFront, "field 'constraintIDcardFront'", ConstraintLayout.class);
    target.constraintIDcardBack = Utils.findRequiredViewAsType(source, R.id.constraint_IDcardBack, "field 'constraintIDcardBack'", ConstraintLayout.class);
    target.constraintDrivingBack = Utils.findRequiredViewAsType(source, R.id.constraint_drivingLicenseBack, "field 'constraintDrivingBack'", ConstraintLayout.class);
    target.constraintDrivingFront = Utils.findRequiredViewAsType(source, R.id.constraint_drivingLicenseFront, "field 'constraintDrivingFront'", ConstraintLayout.class);
    target.constraintInvoice = Utils.findRequiredViewAsType(source, R.id.constraint_invoice, "field 'constraintInvoice'", ConstraintLayout.class);
    target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    // Only plain ImageView is required here, so a RoundedImageView or any other subclass in the
    // layout also passes the type check.
    target.ivIDcardBack = Utils.findRequiredViewAsType(source, R.id.iv_IDcardBack, "field 'ivIDcardBack'", ImageView.class);
    target.ivIDcardFront = Utils.findRequiredViewAsType(source, R.id.iv_IDcardFront, "field 'ivIDcardFront'", ImageView.class);
    target.ivDrivingBack = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseBack, "field 'ivDrivingBack'", ImageView.class);
    target.ivDrivingFront = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseFront, "field 'ivDrivingFront'", ImageView.class);
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    // The order of lookups does not change the result, except that the first failing lookup stops
    // the constructor and leaves the later fields unset.
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    InsuranceCardActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references from this binding; any handler
    // that reads them later gets null.
    target.constraintIDcardFront = null;
    target.constraintIDcardBack = null;
    target.constraintDrivingBack = null;
    target.constraintDrivingFront = null;
    target.constraintInvoice = null;
    target.llBottomCard = null;
    target.ivCancle = null;
    target.tvTakePhoto = null;
    target.tvPhotoAlbum = null;
    target.ivIDcardBack = null;
    target.ivIDcardFront = null;
    target.ivDrivingBack = null;
    target.ivDrivingFront = null;
    target.ivInvoice = null;
    target.btConfirm = null;
  }
}
