/*
 * Looks up each view in the fragment's layout by id and stores it in the matching CarFragment
 * field, then clears those fields on unbind. The constructor runs on the UI thread with the
 * inflated root view. findRequiredViewAsType fails when an id is absent or has a different type,
 * and names the field in its error. unbind works only once: it drops the target reference first,
 * so a second call throws IllegalStateException.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.customview.ClickImageView;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CarFragment target;

  @UiThread
  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message if this id is missing or has the wrong
    // type.
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", EditText.class);
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_carEngine, "field 'etCarEngine'", EditText.class);
    target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_carYear, "field 'tvCarYear'", TextView.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    target.tvEditInfo = Utils.findRequiredViewAsType(source, R.id.tv_editInfo, "field 'tvEditInfo'", TextView.class);
    target.tvAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_provincialAbbreviation, "field 'tvAbbreviation'", TextView.class);
    target.rvAbbreviation = Utils.findRequiredViewAsType(source, R.id.rv_provincialAbbreviation, "field 'rvAbbreviation'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ClickImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.bounceScrollView = Utils.findRequiredViewAsType(source, R.id.bounceScrollView, "field 'bounceScrollView'", BounceScrollView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails the check above and the fragment keeps no
    // references to the old views.
    this.target = null;

    target.etCarNum = null;
    target.etCarEngine = null;
    target.tvCarYear = null;
    target.etColor = null;
    target.etCarFrame = null;
    target.tvEditInfo = null;
    target.tvAbbreviation = null;
    target.rvAbbreviation = null;
    target.container = null;
    target.tvDelete = null;
    target.scroll = null;
    target.tvRegisterDate = null;
    target.llQuestion = null;
    target.ivClose = null;
    target.ivQuestion = null;
    target.bounceScrollView = null;
    target.etNickname = null;
  }
}
