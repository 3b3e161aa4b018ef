/*
 * Screen that hands one car over to another account: it reads the car id from the launching
 * Intent, asks for the receiving phone number twice, and sends it through
 * UserViewModel.transferCar. initView fixes the order: bind views, inject the view model, then
 * read data, fill the UI, attach listeners and start observing, because the later steps use the
 * bound views and the injected field. The transfer outcome comes back through a LiveData observer,
 * which on code 0 posts an EventBusMessage with code 0 on the default EventBus and closes the
 * screen.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CarTransferActivity extends BaseActivity implements View.OnClickListener,InitInterface{



    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_phoneAgain)
    EditText etPhoneAgain;
    @BindView(R.id.tv_phone)
    TextView account;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @Inject
    UserViewModel userViewModel;
    String carId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_transfer);
        // Binding must come before initUI and initListener, which touch the bound views; the
        // Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // Injection fills userViewModel before initViewModel observes it or onClick calls it.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                String phone = etPhone.getText().toString().trim();
                String phoneAgain = etPhoneAgain.getText().toString().trim();
                // Only emptiness is checked; the number's format is not, so any non-blank text
                // that matches its repeat is sent.
                if(Tool.isEmpty(phone)){
                    showMessage("请输入移交人手机号码");
                    etPhone.requestFocus();
                    return;
                }
                // Both values are trimmed, so outer spaces are ignored but inner ones count: "1380
                // 000" does not equal "1380000".
                if(!phone.equals(phoneAgain)){
                    showMessage("两次输入手机号不相等");
                    etPhone.requestFocus();
                    return;
                }

                // carId is passed as read from the Intent, including null if the extra was absent.
                userViewModel.transferCar(carId,phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"车辆移交");
        // Shows the signed-in username wrapped in parentheses, e.g. "abc" is shown as "(abc)".
        account.setText("("+getMyAppliaction().getUserDatas().getUsername()+")");
    }

    @Override
    public void initData() {
        carId = getIntent().getStringExtra("carId");
    }

    @Override
    public void initViewModel() {
        userViewModel.getSmsResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

            }
        });
        userViewModel.getTransferCarResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> baseRespose) {
                // Code 0 counts as success; any other code shows the message carried in the
                // response.
                if(baseRespose.getCode() == 0){
                    showMessage("移交成功");
                    EventBusMessage message = new EventBusMessage();
                    message.setCode(0);
                    // Posted before finish so any subscriber on the default bus hears of the
                    // transfer.
                    EventBus.getDefault().post(message);
                    finish();
                }else {
                    showMessage(baseRespose.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(this);
    }
}
