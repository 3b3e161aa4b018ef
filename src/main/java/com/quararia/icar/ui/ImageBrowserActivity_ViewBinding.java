/*
 * ButterKnife binding that finds the pager view in the activity's layout and assigns it to the
 * activity's field, then clears it on unbind; unbinding a second time throws.
 */
package com.quararia.icar.ui;

import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
    // Searches the whole window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or its type is not ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the IllegalStateException above.
    this.target = null;

    target.viewPager = null;
  }
}
