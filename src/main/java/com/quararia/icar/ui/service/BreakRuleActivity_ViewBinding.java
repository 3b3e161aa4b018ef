/*
 * Looks up the BreakRuleActivity banner, violation list, no-message image and search button by id
 * and assigns them to its fields. unbind sets the four fields back to null and may be called only
 * once. The field ivNomessgae is bound to the id iv_nomessage, so renaming either side means
 * changing this lookup too.
 */
package com.quararia.icar.ui.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quararia.icar.R;

public class BreakRuleActivity_ViewBinding implements Unbinder {
  private BreakRuleActivity target;

  public BreakRuleActivity_ViewBinding(BreakRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BreakRuleActivity_ViewBinding(BreakRuleActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rvBreakRule = Utils.findRequiredViewAsType(source, R.id.rv_breakRule, "field 'rvBreakRule'", RecyclerView.class);
    target.ivNomessgae = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessgae'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    BreakRuleActivity target = this.target;
    // A second unbind reaches this with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvBreakRule = null;
    target.ivNomessgae = null;
    target.tvSearch = null;
  }
}
