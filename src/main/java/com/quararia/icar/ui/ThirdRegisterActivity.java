/*
 * Binds a WeChat login to a phone number. initView binds views, injects the view model, reads the
 * WeChat info from the intent, then sets the title, listeners and observers. Tapping send-code
 * disables it and requests an SMS code; success starts a 60 s countdown and failure re-enables it.
 * Confirm checks both inputs and calls bindWx with the WeChat access token. Code 0 saves that
 * token and turns on the WeChat auto-login that the splash screen reads, 17 passes everything to
 * SetPwdActivity, and any other code shows the server message.
 */
package com.quararia.icar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.WxAccessInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ThirdRegisterActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @Inject
    UserViewModel userViewModel;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    TextView etCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private WxAccessInfo wxAccessInfo;
    //倒计时，用于需要显示倒计时的场合
    private Disposable mDisposable;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_register);
        unbinder = ButterKnife.bind(this);
        // Must run before initViewModel, which observes the injected view model.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendcode:
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.Tshort(this, "请输入手机号");
                    return;
                }
                etCode.requestFocus();
                // Blocks repeated sends until the SMS result arrives or the countdown ends.
                tvSendCode.setClickable(false);
                userViewModel.sendBindthirdSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.bt_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (Tool.isEmpty(phone)) {
            showMessage("请输入手机号");
            etPhone.requestFocus();
            return;
        } else if (Tool.isEmpty(code)) {
            showMessage("请输入验证码");
            etCode.requestFocus();
            return;
        }
        // Without WeChat info from the intent, confirm sends nothing even when both fields are
        // filled.
        if (wxAccessInfo != null){
            userViewModel.bindWx(wxAccessInfo.getWxMsg().getAccess_token(), phone, code);
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"绑定账号");
    }

    @Override
    public void initData() {
        // Null when the launching intent carried no such extra.
        wxAccessInfo = (WxAccessInfo)getIntent().getSerializableExtra("wxAccessInfo");
    }

    @Override
    public void initViewModel() {
        userViewModel.getSmsResult().observe(this, integer -> {
            // 0 means the code was sent. Any other value re-enables the button at once.
            if (integer == 0)
                startTimer(60);
            else
                tvSendCode.setClickable(true);
        });
        userViewModel.getBindWxResult().observe(this, wxAccessInfoBaseRespose -> {
            if (wxAccessInfoBaseRespose.getCode() == 0){
                SPUtils.put(this, "wxAccessToekn",  wxAccessInfoBaseRespose.getData().getWxMsg().getAccess_token());
                // With this flag set, the splash screen logs in with the stored WeChat token on
                // the next launch.
                SPUtils.put(this, "wxAutoLogin", true);
                finish();
            }
            else if (wxAccessInfoBaseRespose.getCode() == 17){
                Intent intent=new Intent(ThirdRegisterActivity.this,SetPwdActivity.class);
                // The phone number and SMS code are passed along so SetPwdActivity can finish the
                // binding without asking for them again.
                intent.putExtra("wxAccessInfo",wxAccessInfo);
                intent.putExtra("phone",etPhone.getText().toString().trim());
                intent.putExtra("smsCode",etCode.getText().toString().trim());
                startActivity(intent);
                finish();
            }
            else {
                showMessage(wxAccessInfoBaseRespose.getMsg());
            }
        });
    }

    @Override
    public void initListener() {
        tvSendCode.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
    }

    private void startTimer(final int index) {
        // The first tick is immediate, then one per second, and take keeps index ticks. Mapped as
        // index minus tick, 60 shows 60s down to 1s.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(index)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return index - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        tvSendCode.setText( value + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvSendCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tvSendCode.setText("重新发送");
                        tvSendCode.setClickable(true);
                        closeTimer();
                    }
                });
    }

    private void closeTimer() {
        if(mDisposable != null) mDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates the button after the screen is destroyed.
        closeTimer();
        super.onDestroy();
    }
}
