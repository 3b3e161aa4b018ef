/*
 * Binds the nine views of MyCarShopActivity by resource id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 * Each lookup throws if the id is missing or the view has another type, and names the field in the
 * message.
 */
package com.quararia.icar.ui.service;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quararia.icar.R;

public class MyCarShopActivity_ViewBinding implements Unbinder {
  private MyCarShopActivity target;

  @UiThread
  public MyCarShopActivity_ViewBinding(MyCarShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarShopActivity_ViewBinding(MyCarShopActivity target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'convenientBanner'", ConvenientBanner.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRescuePhone = Utils.findRequiredViewAsType(source, R.id.tv_rescue_phone, "field 'tvRescuePhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cvCarShop = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'cvCarShop'", ScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCarShopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'tvCarShopname'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCarShopActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first one. Nulling the
    // fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.iv = null;
    target.tvPhone = null;
    target.tvRescuePhone = null;
    target.tvContent = null;
    target.cvCarShop = null;
    target.etSearch = null;
    target.rv = null;
    target.tvCarShopname = null;
  }
}
