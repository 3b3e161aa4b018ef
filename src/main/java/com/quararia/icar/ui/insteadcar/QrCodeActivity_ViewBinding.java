/*
 * Looks up QrCodeActivity's seven views by id and assigns them to its fields; unbind clears them
 * again and may run only once per binding.
 */
package com.quararia.icar.ui.insteadcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // When no source view is given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested type, and the
    // quoted field name appears in that error.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ClickImageView.class);
    target.tvCarShopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'tvCarShopname'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_returnTime, "field 'tvReturnTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderId'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'carNum'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind call fails the check above and
    // throws.
    this.target = null;

    target.ivQrcode = null;
    target.tvCarShopname = null;
    target.tvReturnTime = null;
    target.tvOrderId = null;
    target.carNum = null;
    target.tv4 = null;
    target.tv5 = null;
  }
}
