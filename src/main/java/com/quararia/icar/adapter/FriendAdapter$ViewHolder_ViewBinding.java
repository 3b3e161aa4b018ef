/*
 * Wires a FriendAdapter.ViewHolder to its row views for ButterKnife. The constructor fills the
 * holder's image, delete button and name fields from the row, and unbind clears them again so the
 * holder no longer references those views.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.ClickImageView;

public class FriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings already cleared.
   */
  private FriendAdapter.ViewHolder target;

  @UiThread
  public FriendAdapter$ViewHolder_ViewBinding(FriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivImage'", CircleImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ClickImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
    target.tvName = null;
  }
}
