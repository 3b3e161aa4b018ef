/*
 * Shows the device usage instructions screen, setting only its layout and title bar.
 */
package com.quararia.icar.ui.mine;

import android.os.Bundle;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

public class ExplainActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        initTitleBar(true,true,"设备使用说明");
    }
}
