/*
 * Displays one issued electronic invoice and lets the user resend it to an email address. The
 * invoice arrives as JSON in the launching intent under HAS_INVOICE and is parsed with Gson.
 * initUI fills the read-only fields from that object, and the confirm button sends the invoice
 * serial number with the edited email to the view model. On a 200 response the screen closes.
 */
package com.quararia.icar.ui.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.CzbHasInvoice;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.viewmodel.OtherApiViewModel;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class InvoiceDetailsActivity extends BaseActivity implements InitInterface {

    @Inject
    OtherApiViewModel otherApiViewModel;
    /**
     * Intent extra key for the invoice JSON. Any caller must put a Gson-compatible serialisation
     * of CzbHasInvoice.HasInvoice under this key.
     */
    public static final String HAS_INVOICE = "hasInvoice";
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tvDate;
    TextView tvValue;
    EditText etEmail;
    Button btConfirm;
    private CzbHasInvoice.HasInvoice hasInvoice;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_details);
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);
        String json = getIntent().getStringExtra(HAS_INVOICE);
        Gson gson = new Gson();
        // Parsing happens before initUI because initUI reads every field from hasInvoice.
        hasInvoice = gson.fromJson(json, CzbHasInvoice.HasInvoice.class);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "电子发票详情");
        // tv2 gets the buyer name and tv1 the tax number, in the order the layout's ids are used
        // here.
        tv2.setText(hasInvoice.getBuyerName());
        tv1.setText(hasInvoice.getBuyerTaxNo());
        tv3.setText(hasInvoice.getBuyerAddressPhone());
        tv4.setText(hasInvoice.getBuyerBankAccount());
        tvDate.setText(hasInvoice.getCreateTime());
        // Always shows two decimals. For example, 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        tvValue.setText(df.format(hasInvoice.getInvoiceTotalPriceTax()));
        etEmail.setText(hasInvoice.getBuyerEmail());
        // Moves the cursor to the end of the prefilled address so the user can edit from there.
        etEmail.setSelection(etEmail.getText().toString().length());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Sends whatever the email field holds when tapped, which is not necessarily the stored
        // address.
        btConfirm.setOnClickListener(v -> {
            String czbToken = SPUtils.getCzbToken(v.getContext());
            otherApiViewModel
                    .repeatSendEmail(czbToken, hasInvoice.getSerialNo(), etEmail.getText().toString())
                    .observe(this, respose -> {
                        if (respose.getCode() == 200) {
                            showMessage("开票申请成功");
                            finish();
                        } else {
                            showMessage("开票申请失败");
                        }
                    });
        });
    }

    @Override
    public void initViewModel() {
    }
}
