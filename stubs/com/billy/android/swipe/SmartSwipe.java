// Stand-in for SmartSwipe (com.billy.android.swipe): wrap(view) entry point; plain stand-in (not the real library).
package com.billy.android.swipe;

import android.view.View;

public class SmartSwipe {
    public static SmartSwipeWrapper wrap(View view) {
        return new SmartSwipeWrapper();
    }
}
