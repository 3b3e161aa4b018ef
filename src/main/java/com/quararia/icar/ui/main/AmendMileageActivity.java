/*
 * Lets the user correct the recorded mileage of one car, which arrives as a JSON string extra.
 * initView parses the car, binds the views and injects the view model. It then wires the title,
 * the confirm button and two LiveData observers, and this order matters because the observers and
 * the first mileage fetch use the injected carViewModel. Confirming checks the car and the input
 * before calling updateMileage. A successful result posts an EventBus message and closes the
 * screen, while the current reading is fetched once on start and shown in tvCurrentMileage.
 */
package com.quararia.icar.ui.main;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.Mileage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AmendMileageActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    /**
     * Filled in by ButterKnife.bind in initView, so it is null before that call.
     */
    EditText etMileage;
    Button btConfirm;
    TextView tvCurrentMileage;

    @Inject
    CarViewModel carViewModel;
    /**
     * Car decoded from the "car" extra; Gson returns null for a null string, so a missing extra
     * leaves this null and both onClick and initViewModel check it first.
     */
    private Car mCar;

    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取上一页传递的车辆对象
        setContentView(R.layout.activity_amend_mileage);
        Intent intent = getIntent();
        String carStr = intent.getStringExtra("car");
        mCar = new Gson().fromJson(carStr, Car.class);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        // Runs after injection because it uses carViewModel straight away.
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_confirm:
                // 判断选中的当前车辆
                if (mCar == null){
                    showMessage("您尚未添加车辆");
                    return;
                }

                if (mCar.isOthers()){
                    showMessage("当前车辆为共享车辆,不可修改");
                    return;
                }

                if (mCar.isInteadCar()){
                    showMessage("当前车辆为代步车,不可修改");
                    return;
                }

                if (mCar.getDefaultProductId() == null){
                    showMessage("当前车辆尚未绑定设备");
                    return;
                }

                // Input that is empty after trimming shows a prompt and sends nothing; otherwise
                // the text is parsed as a whole number.
                String mileage = etMileage.getText().toString().trim();
                if (!Tool.isEmpty(mileage)){
                    carViewModel.updateMileage(mCar.getDefaultProductId(), Integer.parseInt(mileage));
                }else {
                    showMessage("请输入里程");
                }
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "修正里程");
    }

    @Override
    public void initViewModel() {
        carViewModel.getUpdateMileageResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> res) {
                // Code 0 means success: an EventBus message with code 13 is posted before
                // finish(), and then the screen closes. Any other code shows the server's message.
                if (res.getCode() == 0){
                    EventBusMessage<Integer> eventBusMessage = new EventBusMessage<>();
                    eventBusMessage.setCode(13);
                    EventBus.getDefault().post(eventBusMessage);
                    showMessage("修正成功");
                    finish();
                }else {
                    showMessage(res.getMsg());
                }
            }
        });

        carViewModel.getMileageResult().observe(this, new Observer<BaseRespose<Mileage>>() {
            @Override
            public void onChanged(BaseRespose<Mileage> res) {
                if (res.getCode() == 0){
                    // The cast drops the fraction, so a mileage of 1234.9 is shown as 1234km; a
                    // non-zero code leaves the label unchanged.
                    tvCurrentMileage.setText("当前数值:" + (int)res.getData().getMileage() + "km");
                }
            }
        });

        // The current reading is requested only when a device is bound, which is the same
        // condition onClick checks.
        if (mCar != null && mCar.getDefaultProductId() != null){
            carViewModel.getMileage(mCar.getDefaultProductId(), mCar.getId());
        }
    }

    @Override
    public void initListener() {
        btConfirm.setOnClickListener(this);
    }
}
