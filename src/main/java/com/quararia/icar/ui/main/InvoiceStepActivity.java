/*
 * Collects buyer details for an electronic invoice and submits them with the order list received
 * from the calling screen. initUI shows the amount passed in the intent, formatted to two
 * decimals. The confirm button reads and trims five text fields, checks which are required for the
 * chosen buyer type, then posts through the view model. It closes the screen on success and
 * otherwise shows the server's message. The two check boxes are kept opposite so that exactly one
 * buyer type is in effect once either is toggled.
 */
package com.quararia.icar.ui.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class InvoiceStepActivity extends BaseActivity implements InitInterface {

    /**
     * Intent extra key for the invoice amount, read as a double.
     */
    public static final String VALUE = "value";
    /**
     * Intent extra key for the order string, passed to postInvoice as given.
     */
    public static final String ORDERS = "orders";

    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.cb_company)
    CheckBox cbCompany;
    @BindView(R.id.cb_person)
    CheckBox cbPerson;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.et4)
    EditText et4;
    @BindView(R.id.et5)
    EditText et5;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Inject
    OtherApiViewModel otherApiViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_step_two);

        // Unlike the record screen, binding comes before injection; both still finish before the
        // views and view model are used.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "开具电子发票");

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // A missing extra gives 0, so the text shows "0.00"; 12.5 is shown as "12.50".
        double value = getIntent().getDoubleExtra(VALUE, 0f);
        tvValue.setText(decimalFormat.format(value));
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initListener() {
        btConfirm.setOnClickListener(view -> {
            String tax = et1.getText().toString().trim();
            String company = et2.getText().toString().trim();
            String bankName = et3.getText().toString().trim();
            String bankAccount = et4.getText().toString().trim();
            String email = et5.getText().toString().trim();
            // Set to 0 when the company box is checked and to 1 otherwise.
            int invoiceType;
            if (cbCompany.isChecked()) {
                //公司
                invoiceType = 0;
                // The tax number is required only for the company type; bank name and account are
                // never checked.
                if (Tool.isEmpty(tax)) {
                    et1.requestFocus();
                    showMessage("税号不能为空");
                    return;
                }
            } else {
                invoiceType = 1;
            }
            // Checks run in order: tax number, then company name, then email; the first empty
            // field gets focus and a message, and nothing is sent.
            if (Tool.isEmpty(company)) {
                et2.requestFocus();
                showMessage("购方单位名称不能为空");
                return;
            }

            if (Tool.isEmpty(email)) {
                et5.requestFocus();
                showMessage("邮箱不能为空");
                return;
            }


            String token = SPUtils.getCzbToken(this);
            // The orders extra is read at click time; if it is absent, null is passed on.
            otherApiViewModel.postInvoice(token, invoiceType, tax, company, bankName, bankAccount, email, getIntent().getStringExtra(ORDERS))
                    .observe(this, response -> {
                        // On success the screen closes; on any other code it stays open with its
                        // input kept so the user can retry.
                        if (response.getCode() == 200) {
                            //成功
                            showMessage("申请成功,可前往开票历史查看进度");
                            finish();
                        } else {
                            showMessage(response.getMessage());
                        }
                    });

        });

        // the two check boxes are mutually exclusive
        cbCompany.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changing the other box fires its listener, which sets this box back to the value it
            // already has; CompoundButton only notifies on a real change, so the echo stops there.
            cbPerson.setChecked(!isChecked);
        });
        cbPerson.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbCompany.setChecked(!isChecked);
        });
    }

    @Override
    public void initData() {

    }


}
