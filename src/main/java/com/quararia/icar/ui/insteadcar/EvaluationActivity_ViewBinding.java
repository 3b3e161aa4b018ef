/*
 * Connects the rating screen's layout views to the nine view fields of EvaluationActivity and
 * releases them. Lookups run under a source view; unbind sets the same fields back to null and may
 * run only once per instance.
 */
package com.quararia.icar.ui.insteadcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Without an explicit source, the activity window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from source, or a view of another type, makes this
    // constructor throw, and the quoted field name identifies which one. For this reason the three
    // rating rows, the three icons and the text views all have to exist in the layout.
    target.llClean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    target.llAttitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'llAttitude'", LinearLayout.class);
    target.llFeel = Utils.findRequiredViewAsType(source, R.id.ll_feel, "field 'llFeel'", LinearLayout.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", ClickImageView.class);
    target.ivMid = Utils.findRequiredViewAsType(source, R.id.iv_mid, "field 'ivMid'", ClickImageView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'ivHeight'", ClickImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Clearing the stored target first makes a repeated unbind throw IllegalStateException instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClean = null;
    target.llAttitude = null;
    target.llFeel = null;
    target.ivLow = null;
    target.ivMid = null;
    target.ivHeight = null;
    target.etComment = null;
    target.tvNum = null;
    target.tvConfirm = null;
  }
}
