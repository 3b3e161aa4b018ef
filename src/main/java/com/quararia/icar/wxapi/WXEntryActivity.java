package com.quararia.icar.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.quararia.icar.ui.ThirdRegisterActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

/**
 * WeChat calls back here with the answer to the SendAuth request made by LoginActivity or
 * SettingActivity (state "wechat_swz"). The code is exchanged through customer/thirdCodeLogin.
 * Signed out (login): a bound WeChat account stores its access token and turns on WeChat
 * auto-login, which LoginActivity's onResume then uses; an unbound one goes on to
 * ThirdRegisterActivity to bind a phone number. Signed in (bind from SettingActivity): the WeChat
 * access token is bound to the current account through customer/bindthirdByToken.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Inject
    UserViewModel userViewModel;

    private IWXAPI api;

    @Override
    public void initView(Bundle savedInstanceState) {
        getDigger().inject(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        initViewModel();
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void initViewModel() {
        userViewModel.getWxCodeLoginResult().observe(this, response -> {
            hideLoading();
            boolean signedIn = !Tool.isEmpty(getMyAppliaction().getUserDatas().getToken());
            boolean hasWxMsg = response.getData() != null && response.getData().getWxMsg() != null;
            if (signedIn && hasWxMsg) {
                userViewModel.bindWxByToken(response.getData().getWxMsg().getAccess_token());
                return;
            }
            if (response.getCode() == 0) {
                SPUtils.put(this, "wxAccessToekn", response.getData().getWxMsg().getAccess_token());
                SPUtils.put(this, "wxAutoLogin", true);
            } else if (hasWxMsg) {
                Intent intent = new Intent(this, ThirdRegisterActivity.class);
                intent.putExtra("wxAccessInfo", response.getData());
                startActivity(intent);
            } else {
                showMessage(response.getMsg());
            }
            finish();
        });
        userViewModel.getBindWxResult().observe(this, response -> {
            if (response.getCode() == 0) {
                showMessage("绑定成功");
            } else {
                showMessage(response.getMsg());
            }
            finish();
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && "wechat_swz".equals(((SendAuth.Resp) baseResp).state)) {
            showLoading();
            userViewModel.wxCodeLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }
}
