/*
 * Shows a live camera stream inside this app's own layout. On creation it sets the layout and adds
 * a LiveStreamingFragment into the frame container; everything else comes from the inherited
 * activity.
 */
package com.quararia.icar.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.quararia.icar.R;

public class MyCarRecorderActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_recorder);
        changeFragment(new LiveStreamingFragment());
    }


    /**
     * Adds the fragment into R.id.frame rather than replacing what is there. It does nothing for a
     * null fragment, a finishing activity or a missing manager or transaction.
     * commitAllowingStateLoss lets the add go through even after state was saved, though the
     * change is then lost on restore.
     */
    public void changeFragment(Fragment f) {
        if (f == null) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction == null) {
            return;
        }
        transaction.add(R.id.frame, f);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
