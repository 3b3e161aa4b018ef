/*
 * Looks up each view field of Validate1Activity by its layout id and assigns it, and unbind clears
 * them again. The activity's initView relies on these fields being set before initUI and
 * initListener run. RoundedImageView is used for the eight photo slots, TextView for the labels
 * and card options, LinearLayout for the bottom card, and a plain View for the one marked "view".
 */
package com.quararia.icar.ui.insteadcar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class Validate1Activity_ViewBinding implements Unbinder {
  private Validate1Activity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public Validate1Activity_ViewBinding(Validate1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Validate1Activity_ViewBinding(Validate1Activity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field name if the id is missing
    // or the view has another type, so layout and field must agree.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", RoundedImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", RoundedImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", RoundedImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", RoundedImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", RoundedImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", RoundedImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", RoundedImageView.class);
    target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // Bound as a plain View because initUI only changes its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    Validate1Activity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once bindings are
    // released.
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.llBottomCard = null;
    target.ivCancle = null;
    target.tvTakePhoto = null;
    target.tvPhotoAlbum = null;
    target.tvConfirm = null;
    target.tv2 = null;
    target.tv3 = null;
    target.view = null;
  }
}
