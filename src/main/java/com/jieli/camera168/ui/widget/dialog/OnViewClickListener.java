/*
 * Click callback for dialog buttons that also passes the dialog, so the handler can dismiss it.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

public interface OnViewClickListener {
    void onClick(View view, DialogFragment fragment);
}
