/*
 * ButterKnife binder that looks up ll and iv in the fragment's inflated view, and clears both at
 * unbind.
 */
package com.quararia.icar.ui.mine.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class OriginalParamFragment_ViewBinding implements Unbinder {
  private OriginalParamFragment target;

  public OriginalParamFragment_ViewBinding(OriginalParamFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if its type does not match.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OriginalParamFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.iv = null;
  }
}
