// Stand-in for FlycoAnimation (com.flyco.animation): an enter/exit animation played on a dialog's content view (not the real library).
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    protected abstract AnimatorSet build(View view);

    public void playOn(View view) {
        AnimatorSet set = build(view);
        set.setDuration(duration);
        set.start();
    }
}
