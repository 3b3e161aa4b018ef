package com.quararia.icar.ui.mine.appointment;

import android.os.Bundle;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

/**
 * A static screen showing the loaner car agreement that ValidateActivity asks the user to accept.
 */
public class InsteadCarAgreementActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instead_car_agreement);
        initTitleBar(true, true, "代步车协议");
    }
}
