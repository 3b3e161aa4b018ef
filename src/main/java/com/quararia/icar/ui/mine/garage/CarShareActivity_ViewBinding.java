/*
 * Looks up the car share activity's views by id and stores them in its fields, then clears those
 * fields on unbind. The one-argument constructor searches the window's decor view, so the activity
 * must already have set its content view. Each lookup throws when no view with that id exists or
 * the view has a different type. unbind works once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quararia.icar.R;

public class CarShareActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private CarShareActivity target;

  @UiThread
  public CarShareActivity_ViewBinding(CarShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareActivity_ViewBinding(CarShareActivity target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'convenientBanner'", ConvenientBanner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity keeps no references to views of a
    // layout that is being torn down.
    target.convenientBanner = null;
    target.rv = null;
    target.ll = null;
    target.etSearch = null;
    target.container = null;
    target.rvUser = null;
    target.tvCancel = null;
    target.ivShare = null;
    target.ivSign = null;
    target.ivLocation = null;
    target.iv = null;
  }
}
