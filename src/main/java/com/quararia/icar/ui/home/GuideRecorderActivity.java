/*
 * Shows a guide screen before connecting a recorder, with two hint images and an entry text view.
 * initView sets the layout and title bar, binds the views, and swaps in other hint images when the
 * default device is "BeidouTianShi". The entry tap checks that flag again and opens
 * RecorderActivity when it is set and the imported MainActivity when it is not.
 */
package com.quararia.icar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jieli.camera168.ui.MainActivity;
import com.quararia.icar.R;
import com.quararia.icar.recorder.RecorderActivity;
import com.quararia.icar.ui.base.BaseActivity;

/**
 * 连接记录仪前的引导页
 */
public class GuideRecorderActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_in)
    TextView tvin;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The content view has to be set before ButterKnife.bind, which looks the views up in the
        // window.
        setContentView(R.layout.activity_guide_recorder);
        initTitleBar(true, true, "连接设备");
        unbinder = ButterKnife.bind(this);

        // Otherwise the images keep whatever the layout sets.
        if (getDeviceDefault().isBeidouTianShi()) {
            iv1.setImageResource(R.drawable.hint_01_new_recorder);
            iv2.setImageResource(R.drawable.hint_02_new_recorder);
        }

        // getDeviceDefault is read again at tap time, so the target follows the device flag as it
        // is when tapped, not as it was when the page was built.
        tvin.setOnClickListener(v -> {
            if (getDeviceDefault().isBeidouTianShi()) {
                startActivity(new Intent(this, RecorderActivity.class));
            } else {
                // This MainActivity is the one imported from the camera package, not
                // com.quararia.icar.ui.MainActivity.
                startActivity(new Intent(this, MainActivity.class));
            }
        });
    }
}
