/*
 * Resolves the tab strip, pager, back text and add icon of InsuranceSearchActivity by id into its
 * fields, and nulls those four fields on unbind. Lookups happen in the constructor and throw if an
 * id is missing or holds a different view class; unbind may run only once.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class InsuranceSearchActivity_ViewBinding implements Unbinder {
  private InsuranceSearchActivity target;

  public InsuranceSearchActivity_ViewBinding(InsuranceSearchActivity target) {
    // The decor view is only a usable root once setContentView has run, which
    // InsuranceSearchActivity does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceSearchActivity_ViewBinding(InsuranceSearchActivity target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ClickImageView.class);
  }

  @Override
  public void unbind() {
    InsuranceSearchActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.back = null;
    target.ivAdd = null;
  }
}
