/*
 * Shows a static explanation screen: it sets its layout and a titled bar, with no data loading or
 * listeners.
 */
package com.quararia.icar.ui.service;

import android.os.Bundle;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

public class CreditExplainActivity extends BaseActivity{


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credit_explain);
        initTitleBar(true,true,"支付宝预授权说明");
    }
}
