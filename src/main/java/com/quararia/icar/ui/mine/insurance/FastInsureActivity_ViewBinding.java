/*
 * Wires the views of FastInsureActivity's layout into its fields and later releases them. Each
 * constructor resolves every field by its resource id through ButterKnife's Utils, which throws if
 * a required view is absent or of the wrong class, so the activity's layout must contain all these
 * ids before binding. unbind clears the stored target first and then nulls each field, so it works
 * once per binding and a second call throws. Binding must therefore follow setting the layout, and
 * code that reads the fields after unbind sees null.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class FastInsureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private FastInsureActivity target;

  /**
   * Uses the window's decor view as the search root, so it covers the whole content the activity
   * has set; called before the layout is set, the first lookup finds nothing and throws.
   */
  public FastInsureActivity_ViewBinding(FastInsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the fields can also be found under a view other than the window; the
   * target is stored before the lookups, and if one lookup throws, the fields assigned before it
   * stay set.
   */
  public FastInsureActivity_ViewBinding(FastInsureActivity target, View source) {
    this.target = target;

    // Each line looks up one id, checks its class and assigns it; the quoted text is used only in
    // the exception message when the id is missing or the view has another class.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_carEngine, "field 'etCarEngine'", EditText.class);
    target.etSwzPrice = Utils.findRequiredViewAsType(source, R.id.et_swzPrice, "field 'etSwzPrice'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDevicenum = Utils.findRequiredViewAsType(source, R.id.et_devicenum, "field 'etDevicenum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etInsuranceAccount = Utils.findRequiredViewAsType(source, R.id.et_insuranceAccount, "field 'etInsuranceAccount'", EditText.class);
    target.etInsurancePwd = Utils.findRequiredViewAsType(source, R.id.et_insurancePwd, "field 'etInsurancePwd'", EditText.class);
    target.cbBanking = Utils.findRequiredViewAsType(source, R.id.cb_banking, "field 'cbBanking'", CheckBox.class);
    target.tvBankingName = Utils.findRequiredViewAsType(source, R.id.tv_bankingName, "field 'tvBankingName'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // ClickImageView is this app's own view class, so these ids must be declared in the layout
    // with it or a subclass of it.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ClickImageView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ClickImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivCancle1 = Utils.findRequiredViewAsType(source, R.id.iv_cancle1, "field 'ivCancle1'", ClickImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivScanIdcard = Utils.findRequiredViewAsType(source, R.id.iv_scanIdcard, "field 'ivScanIdcard'", ClickImageView.class);
    target.ivScanCarEngine = Utils.findRequiredViewAsType(source, R.id.iv_scanCarEngine, "field 'ivScanCarEngine'", ClickImageView.class);
    target.ivScanCarFrame = Utils.findRequiredViewAsType(source, R.id.iv_scanCarFrame, "field 'ivScanCarFrame'", ClickImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
    target.tv4s = Utils.findRequiredViewAsType(source, R.id.tv_4s, "field 'tv4s'", TextView.class);
    target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
    // The same ids are bound as plain ImageView in InsuranceCardActivity_ViewBinding; here the
    // views must be RoundedImageView.
    target.ivIDcardBack = Utils.findRequiredViewAsType(source, R.id.iv_IDcardBack, "field 'ivIDcardBack'", RoundedImageView.class);
    target.ivIDcardFront = Utils.findRequiredViewAsType(source, R.id.iv_IDcardFront, "field 'ivIDcardFront'", RoundedImageView.class);
    // Field and id names differ here: ivDrivingBack and ivDrivingFront read iv_drivingLicenseBack
    // and iv_drivingLicenseFront, so renaming an id means editing these lines, not the field.
    target.ivDrivingBack = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseBack, "field 'ivDrivingBack'", RoundedImageView.class);
    target.ivDrivingFront = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseFront, "field 'ivDrivingFront'", RoundedImageView.class);
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", RoundedImageView.class);
    // cbOne and cbTwo map to cb_insuranceType_one and cb_insuranceType_two.
    target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_insuranceType_one, "field 'cbOne'", CheckBox.class);
    target.cbTwo = Utils.findRequiredViewAsType(source, R.id.cb_insuranceType_two, "field 'cbTwo'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FastInsureActivity target = this.target;
    // Guards against a double unbind, because the first call has already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; any code touching
    // these fields after unbind sees null.
    target.tvRight = null;
    target.etName = null;
    target.etIdCard = null;
    target.etCarFrame = null;
    target.etCarEngine = null;
    target.etSwzPrice = null;
    target.etPrice = null;
    target.etDevicenum = null;
    target.etCode = null;
    target.etInsuranceAccount = null;
    target.etInsurancePwd = null;
    target.cbBanking = null;
    target.tvBankingName = null;
    target.btConfirm = null;
    target.ivQrcode = null;
    target.ivBarcode = null;
    target.container = null;
    target.rv = null;
    target.ivCancle1 = null;
    target.etSearch = null;
    target.ivScanIdcard = null;
    target.ivScanCarEngine = null;
    target.ivScanCarFrame = null;
    target.cbCheck = null;
    target.tvCartype = null;
    target.tv4s = null;
    target.llBottomCard = null;
    target.ivCancle = null;
    target.tvTakePhoto = null;
    target.tvPhotoAlbum = null;
    target.ivIDcardBack = null;
    target.ivIDcardFront = null;
    target.ivDrivingBack = null;
    target.ivDrivingFront = null;
    target.ivInvoice = null;
    target.cbOne = null;
    target.cbTwo = null;
  }
}
