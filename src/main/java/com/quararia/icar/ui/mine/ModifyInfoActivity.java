/*
 * Edits one customer field chosen by the "title" extra (name, email or one of three emergency
 * contact phones), saves it through UserViewModel, and returns the typed value to the caller.
 * initView binds, injects, then runs initData before initUI because initUI reads title. When the
 * update result arrives, the text is put into the launching intent as "value" and the activity
 * finishes with result code 0.
 */
package com.quararia.icar.ui.mine;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.Customer;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Inject
    UserViewModel userViewModel;
    /**
     * Comes from the launching intent's extras, so that Bundle must contain "title" before initUI
     * uses it.
     */
    private String title;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_modify_info);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            save();
        }
    }

    private void save() {
        String value = etValue.getText().toString().trim();
        // After trim, input of only spaces counts as empty and triggers the "请输入" plus title
        // prompt.
        if (value == null || "".equals(value)) {
            ToastUtils.Tshort(this, "请输入" + title);
            return;
        }
        Customer customer = getCustomer();
        // Titles are matched exactly; any other title changes no field but still sends the update.
        if (title.equals("名字")) {
            customer.setNickName(value);
        } else if (title.equals("邮箱")) {
            customer.setEmail(value);
        } else if (title.equals("紧急联系人1")) {
            customer.setFirstContactPhone(value);
        } else if (title.equals("紧急联系人2")) {
            customer.setSecondContactPhone(value);
        } else if (title.equals("紧急联系人3")) {
            customer.setThirdConcatPhone(value);
        }
        userViewModel.updateCustomer(customer);
    }

    @Override
    public void initData() {
        title = getIntent().getExtras().getString("title");
    }

    @Override
    public void initViewModel() {
        userViewModel.getUpdateCustomerResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.Tshort(ModifyInfoActivity.this, "设置成功");
                Intent intent = getIntent();
                // The text is read again when the result arrives, so it reflects the field at that
                // moment.
                intent.putExtra("value", etValue.getText().toString().trim());
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "设置" + title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        etValue.setHint("输入" + title);
        // For email, the current address is filled in and the cursor is placed at its end, for
        // example at position 12 for a 12-character address.
        if (title.equals("邮箱")) {
            etValue.setText(getCustomer().getEmail());
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (getCustomer().getEmail() != null) {
                etValue.setSelection(getCustomer().getEmail().length());
            }
        } else if (title.contains("紧急")) {
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void initListener() {
        tvRight.setOnClickListener(this);
    }
}
