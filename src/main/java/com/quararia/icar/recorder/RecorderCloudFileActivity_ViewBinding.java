/*
 * ButterKnife binding that finds the RecyclerView R.id.rv and assigns it to the activity's rv
 * field, then clears that field on unbind.
 */
package com.quararia.icar.recorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class RecorderCloudFileActivity_ViewBinding implements Unbinder {
  private RecorderCloudFileActivity target;

  public RecorderCloudFileActivity_ViewBinding(RecorderCloudFileActivity target) {
    // Uses the window's decor view as the root in which to search for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderCloudFileActivity_ViewBinding(RecorderCloudFileActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so a layout without R.id.rv fails
    // during bind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecorderCloudFileActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
