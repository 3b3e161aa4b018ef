/*
 * Assigns QandAFragment's viewPagerTitle and pager fields from the root view passed to
 * ButterKnife.bind, and nulls them on unbind. A missing id or a wrong view type makes
 * findRequiredViewAsType throw, naming the field.
 */
package com.quararia.icar.ui.bbs;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ViewPagerTitle;

public class QandAFragment_ViewBinding implements Unbinder {
    private QandAFragment target;

    @UiThread
    public QandAFragment_ViewBinding(QandAFragment target, View source) {
        this.target = target;

        target.viewPagerTitle = Utils.findRequiredViewAsType(source, R.id.pager_title, "field 'viewPagerTitle'", ViewPagerTitle.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QandAFragment target = this.target;
        // Unbinding is one-shot: a second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerTitle = null;
        target.pager = null;
    }
}
