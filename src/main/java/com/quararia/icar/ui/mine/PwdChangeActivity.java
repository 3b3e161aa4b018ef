/*
 * Changes the user's password: confirm checks that the two new entries match and sends the new and
 * old values to UserViewModel. When the update result arrives, the new password is stored in the
 * application's user data, a message is shown and the screen closes. initView binds views and
 * injects before registering the listener and the observer.
 */
package com.quararia.icar.ui.mine;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

public class PwdChangeActivity extends BaseActivity implements View.OnClickListener,InitInterface {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Inject
    UserViewModel userViewModel;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_pwd_change);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            confirm();
        }
    }

    private void confirm(){
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwdAgain = etNewPwdAgain.getText().toString().trim();
        // Only equality of the trimmed entries is checked, so two empty new entries pass and are
        // sent on.
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.Tshort(this, "两次密码输入不相等");
            return;
        }
        // The argument order is new password first, then old.
        userViewModel.updatePwd(newPwdAgain, oldPwd);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {
        userViewModel.getUpdatePwdResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // By this point the trimmed text of both new fields matched, so reading etNewPwd
                // stores the same value that was sent.
                getMyAppliaction().getUserDatas().setPassword(etNewPwd.getText().toString().trim());
                ToastUtils.Tshort(PwdChangeActivity.this, "修改密码成功");
                finish();
            }
        });
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "修改密码");
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(this);
    }
}
