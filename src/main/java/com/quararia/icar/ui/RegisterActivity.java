/*
 * Registration screen. Clicks go through onClick: the send-code button asks UserViewModel for an
 * SMS code, and the register button validates the fields and calls register on the view model.
 * Results come back through LiveData observers. A successful SMS send starts an RxJava countdown
 * on the send button; it keeps the button disabled until the countdown ends or the send fails.
 * mDisposable is the shared state between startTimer, closeTimer and onDestroy, so the countdown
 * cannot touch views after the activity is gone.
 */
package com.quararia.icar.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Registration: sends an SMS code to the phone number, then registers the phone with a password
 * and that code. On success the account and password go back to LoginActivity (result code 1),
 * which logs in with them.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_passwordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.bt_register)
    Button btRegister;

    /**
     * Null until getDigger().inject runs in initView, so nothing may touch it before that call.
     */
    @Inject
    UserViewModel userViewModel;

    /**
     * 倒计时的订阅，用于取消计时
     */
    private Disposable mDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);
        // Injection must come before initViewModel and initListener, which both use userViewModel.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        // Observers are attached last, after the views are bound and the view model is injected.
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "注册");
    }

    @Override
    public void initViewModel() {
        // Server messages such as a wrong code arrive as "dataError" and are shown by init.
        init(userViewModel);
        // Result 0 means the code was sent and starts a 60 second countdown; any other value
        // re-enables the send button.
        userViewModel.getSmsResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer is unboxed here, so the view model is expected to post non-null
                // values.
                if (integer == 0) {
                    startTimer(60);
                } else {
                    // The button was disabled on click; only this failure path and the countdown's
                    // end or error enable it again.
                    tvSendCode.setClickable(true);
                    ToastUtils.Tshort(RegisterActivity.this, "发送失败");
                }
            }
        });

        userViewModel.getRegisterResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.Tshort(RegisterActivity.this, "注册成功");
                Intent intent = new Intent();
                // Values are read from the fields when the success arrives and trimmed, matching
                // what register() sent as long as the user did not edit them meanwhile.
                intent.putExtra("account", etPhone.getText().toString().trim());
                intent.putExtra("password", etPassword.getText().toString().trim());
                // Result code 1 plus the account and password extras are what the calling screen
                // uses to log in.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        tvSendCode.setOnClickListener(this);
        btRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendcode:
                // Only emptiness is checked; the number's format is left to the server.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.Tshort(RegisterActivity.this, "请输入手机号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send several codes while one
                // is pending.
                tvSendCode.setClickable(false);
                // Moves the cursor to the code field, where the user types next.
                etCode.requestFocus();
                userViewModel.sendRegisterSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.bt_register:
                register();
                break;
        }
    }

    /**
     * 校验输入并提交注册
     */
    private void register() {
        // Checks run in order and the first empty or mismatched field stops submission with its
        // own message, so at most one toast appears per tap.
        if (etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this, "请输入手机号");
        } else if (etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this, "请输入验证码");
        } else if (etPassword.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this, "请输入密码");
        } else if (!etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
            ToastUtils.Tshort(this, "两次密码输入不相同");
        } else {
            userViewModel.register(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(), etCode.getText().toString().trim());
        }
    }

    /**
     * 用Rxjava 模拟向下计时
     *
     * @param second 传入需要的秒数
     */
    private void startTimer(final int second) {
        // interval emits 0, 1, 2 … one second apart starting at once; take(second) keeps the first
        // second values, so for 60 that is 0 to 59.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns the tick count into seconds left: tick 0 shows 60 and tick 59
                        // shows 1, and the label never shows 0 before onComplete replaces it.
                        return second - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so closeTimer and onDestroy can stop the ticks.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn, so touching the view here
                        // is allowed.
                        tvSendCode.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the countdown early; the button is enabled again but its
                        // label keeps the last number shown.
                        tvSendCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tvSendCode.setText("重新发送");
                        tvSendCode.setClickable(true);
                        // Disposing after completion has no further effect on the stream; it only
                        // releases the subscription.
                        closeTimer();
                    }
                });
    }

    /**
     * 取消计时
     */
    private void closeTimer() {
        // Null when no countdown has started yet, e.g. when the screen closes before any code was
        // sent.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the views are released, so no tick writes to an unbound
        // TextView.
        closeTimer();
        super.onDestroy();
    }
}
