/*
 * Connects each view field of the add-car screen to its view by id, and sets all of them back to
 * null on unbind. The activity relies on these fields in initUI, initListener, addCar and the
 * recognition callback, so every id listed here must exist in the layout with the matching type.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.customview.ClickImageView;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // For activities, the window's decor view is the search root, so the content view must already
    // be set when this runs, as initView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    // Eighteen fields are filled here, one per required view id.
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the field name in the
    // message string identifies which one failed.
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_carEngine, "field 'etCarEngine'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    target.etEquipNum = Utils.findRequiredViewAsType(source, R.id.et_equipNum, "field 'etEquipNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScanCarEngine = Utils.findRequiredViewAsType(source, R.id.iv_scanCarEngine, "field 'ivScanCarEngine'", ImageView.class);
    target.ivScanCarFrame = Utils.findRequiredViewAsType(source, R.id.iv_scanCarFrame, "field 'ivScanCarFrame'", ImageView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCarType'", TextView.class);
    // Bound with the custom BounceScrollView type; the activity registers it for clicks to close
    // the abbreviation grid.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", BounceScrollView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", EditText.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    // The prefix text and the abbreviation grid are bound separately, because showAbbreviation
    // writes to one and toggles the other.
    target.tvAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_provincialAbbreviation, "field 'tvAbbreviation'", TextView.class);
    target.rvAbbreviation = Utils.findRequiredViewAsType(source, R.id.rv_provincialAbbreviation, "field 'rvAbbreviation'", RecyclerView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    // Bound as ClickImageView, unlike the ImageView fields above, so the layout must declare that
    // type for this id.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ClickImageView.class);
    target.tv4s = Utils.findRequiredViewAsType(source, R.id.tv_4s, "field 'tv4s'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the view references; any activity code that touches these fields
    // after unbind meets null.
    target.etCarEngine = null;
    target.etCarFrame = null;
    target.etEquipNum = null;
    target.etCode = null;
    target.ivScanCarEngine = null;
    target.ivScanCarFrame = null;
    target.btConfirm = null;
    target.etNickname = null;
    target.tvCarType = null;
    target.scroll = null;
    target.etCarNum = null;
    target.ivQuestion = null;
    target.tvAbbreviation = null;
    target.rvAbbreviation = null;
    target.tvRegisterDate = null;
    target.llQuestion = null;
    target.ivClose = null;
    target.tv4s = null;
  }
}
