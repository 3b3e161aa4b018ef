/*
 * Activity shell for the module's pages: it inflates a layout holding a container and a top bar,
 * records itself with ActivityManager for its lifetime, and lets the hosted page set the title and
 * two optional image buttons through updateTopBar. The bar views are looked up in onCreate, so
 * updateTopBar must not be called before then.
 */
package com.jieli.camera168.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jieli.camera168.R;
import com.jieli.camera168.util.ActivityManager;

/**
 * Hosts one of the module's pages in R.id.common_container under a top bar the page sets.
 */
public class CommonActivity extends FragmentActivity {
    private ImageView mLeftBtn;
    private TextView mTitleTv;
    private ImageView mRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jl_activity_common);
        // Pushed here and popped in onDestroy so that ActivityManager's pop-all methods can finish
        // this screen.
        ActivityManager.getInstance().pushActivity(this);
        mLeftBtn = findViewById(R.id.top_bar_left);
        mTitleTv = findViewById(R.id.top_bar_title);
        mRightBtn = findViewById(R.id.top_bar_right);
    }

    /**
     * A resource id of 0 hides that button.
     */
    public void updateTopBar(String title, int leftResId, View.OnClickListener leftListener, int rightResId, View.OnClickListener rightListener) {
        mTitleTv.setText(title);
        setButton(mLeftBtn, leftResId, leftListener);
        setButton(mRightBtn, rightResId, rightListener);
    }

    private static void setButton(ImageView button, int resId, View.OnClickListener listener) {
        // The listener is cleared as well as hidden, so a hidden button keeps no listener from an
        // earlier page.
        if (resId == 0) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            // With a null listener the button is still shown but does nothing when clicked.
            button.setImageResource(resId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
