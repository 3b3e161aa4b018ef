package com.quararia.icar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.WxAccessInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

/**
 * Last step of the WeChat bind flow for a phone number that has no account yet: sets a password
 * and registers the phone with the WeChat login. Expects the "wxAccessInfo", "phone" and
 * "smsCode" extras from ThirdRegisterActivity.
 */
public class SetPwdActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @Inject
    UserViewModel userViewModel;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_passwordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private WxAccessInfo wxAccessInfo;
    private String phone;
    private String smsCode;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {
        wxAccessInfo = (WxAccessInfo) getIntent().getSerializableExtra("wxAccessInfo");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "设置密码");
    }

    @Override
    public void initViewModel() {
        init(userViewModel);
        userViewModel.getWxRegisterResult().observe(this, respose -> {
            // Code 0 stores the WeChat access token and enables WeChat auto-login, as a bind
            // does in ThirdRegisterActivity.
            if (respose.getCode() == 0) {
                SPUtils.put(this, "wxAccessToekn", wxAccessInfo.getWxMsg().getAccess_token());
                SPUtils.put(this, "wxAutoLogin", true);
                finish();
            } else {
                showMessage(respose.getMsg());
            }
        });
    }

    @Override
    public void initListener() {
        btConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String password = etPassword.getText().toString().trim();
        if (Tool.isEmpty(password)) {
            showMessage("请输入密码");
            etPassword.requestFocus();
            return;
        } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            showMessage("两次密码输入不相同");
            return;
        }
        // Without the WeChat info from the intent, nothing is sent.
        if (wxAccessInfo != null) {
            userViewModel.wxRegister(wxAccessInfo.getWxMsg().getAccess_token(), phone, password, smsCode);
        }
    }
}
