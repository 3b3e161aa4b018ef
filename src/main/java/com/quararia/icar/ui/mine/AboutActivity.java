/*
 * Shows an about screen with the app version and three tappable rows. One click listener
 * dispatches by view id: one row starts an update check through AutoUpdateUtil, and the other two
 * open the privacy and readme screens.
 */
package com.quararia.icar.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.PrivacyActivity;
import com.quararia.icar.ui.ReadmeActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.AutoUpdateUtil;
import com.quararia.icar.util.Tool;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_check)
    TextView tvCheck;

    @BindView(R.id.tv_known)
    TextView tvKnown;

    @BindView(R.id.tv)
    TextView tv;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        // The binding follows setContentView, and the three listeners below depend on the bound
        // fields being non-null.
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, "关于我们");
        tvCheck.setOnClickListener(this);
        tvKnown.setOnClickListener(this);
        tv.setOnClickListener(this);

        // Version text is a fixed prefix followed by the name returned by Tool.getVerName.
        tvVersion.setText("版本" + Tool.getVerName(this));
    }

    @Override
    public void onClick(View view) {
        // The activity itself is the listener for all three rows, so the id alone picks the
        // action. Any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_check:
                AutoUpdateUtil.autoupdate(AboutActivity.this, true);
                break;
            case R.id.tv_known:
                startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
                break;
            case R.id.tv:
                startActivity(new Intent(AboutActivity.this, ReadmeActivity.class));
                break;
        }
    }
}
