/*
 * Wires the views of a phone-control screen to a PhoneControlActivity. The constructor looks up
 * each view by resource id inside a source view and stores the display views in the activity's
 * fields. It also attaches click listeners that forward ten buttons to the activity's single
 * click(View) method. The binding keeps its own references to the target and to the clickable
 * views so that unbind() can later detach the listeners and clear the activity's fields. Binding
 * needs the layout already inflated, and unbind() may run only once, because a second call throws.
 */
package com.quararia.icar.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;

public class PhoneControlActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields get filled in; unbind() sets it to null, which also marks that the
     * bindings have been cleared.
     */
    private PhoneControlActivity target;
    /**
     * Each clickable view is kept here only so unbind() can remove its listener; each one stays
     * non-null from construction until unbind().
     */
    private View viewStart;
    private View viewStop;
    private View viewOpen;
    private View viewClose;
    private View viewWindowDown;
    private View viewWindowUp;
    private View viewTrunkToggle;
    private View viewSearch;
    private View viewPre;
    private View viewBreakRule;

    /**
     * The window's decor view is the search root, so every id below is looked up across the
     * activity's whole view tree.
     */
    public PhoneControlActivity_ViewBinding(PhoneControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if the id is absent, and the typed ones also throw if the
     * view is not of the given class. The quoted string names the field or method in that error.
     * Lookups run in order, so a missing view stops binding partway, with the earlier fields
     * already set.
     */
    public PhoneControlActivity_ViewBinding(final PhoneControlActivity target, View source) {
        this.target = target;

        target.tvTempIn = Utils.findRequiredViewAsType(source, R.id.tv_temp_in, "field 'tvTempIn'", TextView.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tv_temp_out, "field 'tvTempOut'", TextView.class);
        target.ivOil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'ivOil'", ImageView.class);
        target.doorLock1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'doorLock1'", ImageView.class);
        target.doorLock2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'doorLock2'", ImageView.class);
        target.doorLock3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'doorLock3'", ImageView.class);
        target.doorLock4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'doorLock4'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tvEngine'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.ivDoor1 = Utils.findRequiredViewAsType(source, R.id.iv_door1, "field 'ivDoor1'", ImageView.class);
        target.ivDoor2 = Utils.findRequiredViewAsType(source, R.id.iv_door2, "field 'ivDoor2'", ImageView.class);
        target.ivDoor3 = Utils.findRequiredViewAsType(source, R.id.iv_door3, "field 'ivDoor3'", ImageView.class);
        target.ivDoor4 = Utils.findRequiredViewAsType(source, R.id.iv_door4, "field 'ivDoor4'", ImageView.class);
        target.ivTrunk = Utils.findRequiredViewAsType(source, R.id.iv_trunk, "field 'ivTrunk'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // All ten buttons share target.click, so the activity must tell them apart by the view
        // passed in, for example by its id. DebouncingOnClickListener drops a second click that
        // arrives before the main thread re-enables clicks, so a quick double tap produces one
        // call.
        viewStart = Utils.findRequiredView(source, R.id.tv_start, "method 'click'");
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewStop = Utils.findRequiredView(source, R.id.tv_stop, "method 'click'");
        viewStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewOpen = Utils.findRequiredView(source, R.id.tv_open, "method 'click'");
        viewOpen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewClose = Utils.findRequiredView(source, R.id.tv_close, "method 'click'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewWindowDown = Utils.findRequiredView(source, R.id.tv_windowDown, "method 'click'");
        viewWindowDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewWindowUp = Utils.findRequiredView(source, R.id.tv_windowUp, "method 'click'");
        viewWindowUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewTrunkToggle = Utils.findRequiredView(source, R.id.tv_trunk_toggle, "method 'click'");
        viewTrunkToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewPre = Utils.findRequiredView(source, R.id.tv_pre, "method 'click'");
        viewPre.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // Last button bound here; a new button needs its own field, a listener like these, and a
        // matching reset in unbind().
        viewBreakRule = Utils.findRequiredView(source, R.id.tv_break_rule, "method 'click'");
        viewBreakRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the null check and all the
        // resets below use the same instance.
        PhoneControlActivity target = this.target;
        // A second unbind() finds target already null and stops here instead of touching views a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be collected even if the activity outlives
        // its view tree; activity code that runs after unbind() will see null in these fields.
        target.tvTempIn = null;
        target.tvMileage = null;
        target.tvTempOut = null;
        target.ivOil = null;
        target.doorLock1 = null;
        target.doorLock2 = null;
        target.doorLock3 = null;
        target.doorLock4 = null;
        target.tvLevel = null;
        target.tvEngine = null;
        target.tvVoltage = null;
        target.tvSpeed = null;
        target.iv5 = null;
        target.ivDoor1 = null;
        target.ivDoor2 = null;
        target.ivDoor3 = null;
        target.ivDoor4 = null;
        target.ivTrunk = null;
        target.smartRefreshLayout = null;

        // Removing each listener drops the anonymous listener's hold on target before the
        // binding's own view reference is cleared.
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewWindowDown.setOnClickListener(null);
        viewWindowDown = null;
        viewWindowUp.setOnClickListener(null);
        viewWindowUp = null;
        viewTrunkToggle.setOnClickListener(null);
        viewTrunkToggle = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewPre.setOnClickListener(null);
        viewPre = null;
        // Last listener removed; after this the binding holds no views or target and cannot be
        // bound again.
        viewBreakRule.setOnClickListener(null);
        viewBreakRule = null;
    }
}
