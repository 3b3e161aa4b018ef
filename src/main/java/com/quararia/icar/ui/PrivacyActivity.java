/*
 * Shows the privacy policy: it sets the layout, binds the text view, sets the title and fills the
 * view from a string resource.
 */
package com.quararia.icar.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

/**
 * 《隐私政策》 text page, opened from the login screen and the about screen.
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, "隐私政策");
        // The whole text comes from a string resource, so changing the policy means changing that
        // resource.
        tvContent.setText(R.string.privacy_content);
    }
}
