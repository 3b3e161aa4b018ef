/*
 * Shows the software license and service agreement: it sets the layout, binds the text view, sets
 * the title and fills the view from a string resource.
 */
package com.quararia.icar.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

/**
 * 《软件许可及服务协议》 text page, opened from the login screen and the about screen.
 */
public class ReadmeActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_readme);
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, "软件许可及服务协议");
        // The whole text comes from a string resource, so changing the agreement means changing
        // that resource.
        tvContent.setText(R.string.readme_content);
    }
}
