/*
 * Binds the guide activity's two image views and its entry text view by id and clears them again
 * on unbind. The one-argument constructor looks them up in the activity's decor view. The
 * two-argument constructor searches any given view. A binding can be cleared once only, and a
 * second unbind throws.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class GuideRecorderActivity_ViewBinding implements Unbinder {
  private GuideRecorderActivity target;

  @UiThread
  public GuideRecorderActivity_ViewBinding(GuideRecorderActivity target) {
    // The decor view only holds the layout after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideRecorderActivity_ViewBinding(GuideRecorderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the requested class.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvin = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvin'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideRecorderActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.tvin = null;
  }
}
