// Stand-in for FlycoDialog (com.flyco.dialog): an action sheet item's click callback (not the real library).
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
