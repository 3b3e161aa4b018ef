/*
 * Password-recovery screen: the user requests an SMS code for a phone number, then submits the
 * phone, a new password and the code through UserViewModel. initView binds the views and injects
 * the view model before running the init steps that use them. View model results drive the UI: a
 * send result of 0 starts a 60-second countdown on the send button, and any other value re-enables
 * the button, while any recovery result closes the screen. The countdown's Disposable is kept so
 * onDestroy can stop it.
 */
package com.quararia.icar.ui;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class FindPwdActivity extends BaseActivity implements View.OnClickListener, InitInterface {

   EditText etPhone;
   EditText etPassword;
   EditText etPasswordAgain;
   Button btRegister;
   EditText etCode;
   TextView tvSendCode;
   Toolbar toolbar;

    @Inject
    UserViewModel userViewModel;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
        unbinder = ButterKnife.bind(this);

        getDigger().inject(this);

        // After injection the steps run as initData, initUI, initListener, initViewModel, all
        // inside initView, so the observers are attached before any click can start a request.
        initData();

        initUI();

        initListener();

        initViewModel();
    }

    @Override
    public void initViewModel() {
        userViewModel.getSmsResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 means the code was sent. tvSendCode stays unclickable through the countdown
                // until the timer completes or fails.
                if (integer==0){
                    startTimer(60);
                }else{
                    tvSendCode.setClickable(true);
                    ToastUtils.Tshort(FindPwdActivity.this,"发送失败");
                }
            }
        });

        userViewModel.getForgetPwdResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted string is not inspected, so any value posted to this result counts
                // as success.
                ToastUtils.Tshort(FindPwdActivity.this,"找回成功");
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
    public void initData() {

    }

    @Override
    public void initUI() {
        initTitleBar(true, true, null);
        setStatusBar();

        getTvLeft().setText("返回登录");
        getTvLeft().setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        getTvLeft().setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are first set
        // to its minimum size. Without this step the back icon would keep empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getTvLeft().setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * 倒计时的订阅，用于取消计时
     */
    private Disposable mDisposable;
    /**
     * 用Rxjava 模拟向下计时
     *
     * @param second 传入需要的秒数
     */
    private void startTimer(final int second) {
        // Trace for second = 60: interval emits 0, 1, 2 and so on, take keeps the first 60 (0 to
        // 59), and map turns them into 60 down to 1. The label therefore reads 60s first and 1s
        // last, one second apart, before onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so closeTimer can dispose of the subscription. Each call to
                        // startTimer replaces the stored reference.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSendCode.setText(aLong + "s");

                    }

                    @Override
                    public void onError(Throwable e) {
                        tvSendCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tvSendCode.setText("重新发送");
                        tvSendCode.setClickable(true);
                        // The stream has already completed here, so this dispose only releases the
                        // finished subscription.
                        closeTimer();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Stops an unfinished countdown so its callbacks do not touch the views of a destroyed
        // activity.
        closeTimer();

        super.onDestroy();
    }

    /**
     * 取消计时
     */
    private void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_sendcode:
                // Only an empty or blank field is rejected here; the number is sent trimmed.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.Tshort(FindPwdActivity.this,"请输入手机号");
                    return;
                }else{
                    // Disabled until the send result arrives, which blocks repeated sends while a
                    // request is pending.
                    tvSendCode.setClickable(false);
                    etCode.setFocusable(true);
                    userViewModel.sendForgetPwdSmsCode(etPhone.getText().toString().trim());
                }


                break;
            case R.id.bt_register:
                register();
                break;

        }
    }

    /**
     * 校验输入并提交找回密码
     */
    private void register() {
        // The checks run in order and stop at the first failure with a toast: phone, code, new
        // password, confirmation, then whether the two trimmed passwords are equal.
        if (etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this,"请输入手机号");
            return;
        } else if (etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this,"请输入验证码");
            return;
        } else if (etPassword.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this,"请输入新密码");
            return;
        } else if (etPasswordAgain.getText().toString().trim().isEmpty()) {
            ToastUtils.Tshort(this,"请确认新密码");
            return;
        }  else if (!etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
            ToastUtils.Tshort(this,"两次密码输入不相同");
            return;
        } else {
            // forgetPwd takes its arguments in this order: phone, new password, code.
            userViewModel.forgetPwd(etPhone.getText().toString().trim(),etPassword.getText().toString().trim(),etCode.getText().toString().trim());
        }
    }
}
