/*
 * Shows the expense record screen: initView sets the layout, binds views and sets the title bar.
 * The listener and view-model hooks it calls are empty, and it does not call initData.
 */
package com.quararia.icar.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

public class ExpenseRecordActivity extends BaseActivity implements View.OnClickListener,InitInterface {


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expense_record);
        unbinder = ButterKnife.bind(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        // No case is listed, so every click falls through and does nothing.
        switch(v.getId()){

        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"消费记录");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {

    }
}
