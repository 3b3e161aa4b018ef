/*
 * Builds a maintenance appointment order from JSON extras. initData parses the picked items and
 * the optional shop and totals the price. initUI fills the shop header, the item list, the total
 * and a date picker. A tap on confirm sends the item ids, the total, the loaner flag, the date and
 * the car id through CarViewModel. The result arrives on getConfirmOrderResult, observed in
 * initViewModel. The programs and price fields are set once in initData and read by initUI and
 * onClick, so initData must run first.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ProgramAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Order confirmation after ProgramActivity: shows the car's 4S shop (extra "carShop", may be
 * absent), the picked maintenance items (extra "insteadCarOrder") and their total, lets the user
 * pick the appointment date and the loaner car service, and places the order (maintain/placeOrder)
 * for the car in extra "carId".
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_carshopname)
    TextView tvCarShopname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cb_insteadCar)
    CheckBox cbInsteadCar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;

    /**
     * Defaults to 0 when the carId extra is absent.
     */
    private long carId;
    /**
     * Stays null when no carShop extra is passed, and initUI then leaves the shop header as the
     * layout has it.
     */
    private CarShop carShop;
    private List<MaintainProgram> programs;
    /**
     * Total of all items, computed once in initData. It is both shown and sent with the order.
     */
    private double price;
    /**
     * Built in initUI and shown only when the date text is tapped.
     */
    private TimePickerView pickerView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        carId = intent.getLongExtra("carId", 0);
        // The insteadCarOrder extra is required, unlike carShop. A null item list becomes empty,
        // so the total stays 0 and the order carries no ids.
        InsteadCarOrder insteadCarOrder = new Gson().fromJson(intent.getStringExtra("insteadCarOrder"), InsteadCarOrder.class);
        programs = insteadCarOrder.getMaintainPrograms() != null ? insteadCarOrder.getMaintainPrograms() : new ArrayList<>();
        if (intent.getStringExtra("carShop") != null) {
            carShop = new Gson().fromJson(intent.getStringExtra("carShop"), CarShop.class);
        }
        // Each item costs its price plus its hour fee, as summed on ProgramActivity.
        price = 0;
        for (MaintainProgram program : programs) {
            // getCurrentPrice is a string parsed here, so a non-numeric value throws
            // NumberFormatException. For example, items at "100" with fee 20 and "50.5" with fee 0
            // total 170.5.
            price += Double.valueOf(program.getCurrentPrice()) + program.getHourFee();
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "确认订单");
        if (carShop != null) {
            tvCarShopname.setText(carShop.getCompanyName());
            tvAddress.setText(carShop.getAddress());
            // The shop's logo path is appended to a fixed base URL. newRequestOptions is given the
            // default car logo for both of its images.
            Glide.with(this).load("https://storage.example/" + carShop.getLogo())
                    .apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default))
                    .into(logo);
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        ProgramAdapter programAdapter = new ProgramAdapter();
        rv.setAdapter(programAdapter);
        programAdapter.addData(programs);
        // Reads as the item count followed by the total prefix, for example "3项,合计: ", placed
        // before the price label.
        tvDesc.setText(programs.size() + "项,合计: ");
        tvPrice.setText(Tool.fomatDouble(price));
        // Starts as today's date. This text, not a separate field, is what the order sends, so the
        // picker overwrites it.
        tvTime.setText(DateUtils.getCurrentDate());
        // The picker shows only year, month and day columns (the hour, minute and second flags are
        // false) and writes the pick as yyyy-MM-dd.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.btn))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
    }

    @Override
    public void initListener() {
        tvTime.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                pickerView.show();
                break;
            case R.id.tv_confirm: {
                // Program ids are joined with commas, e.g. "3,7".
                String program = "";
                for (MaintainProgram maintainProgram : programs) {
                    program = program + maintainProgram.getId() + ",";
                }
                // An empty item list leaves program empty. This check avoids substring(0, -1),
                // which would throw, so an empty id string is sent.
                if (program.length() > 0) {
                    program = program.substring(0, program.length() - 1);
                }
                // The loaner car service is sent as 1 when the box is checked and 0 otherwise.
                carViewModel.confirmOrder(program, price, cbInsteadCar.isChecked() ? 1 : 0,
                        tvTime.getText().toString(), carId);
                break;
            }
        }
    }

    @Override
    public void initViewModel() {
        init(carViewModel);
        carViewModel.getConfirmOrderResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                // Only code 0 counts as placed. The appointment list then opens and finish closes
                // this screen, so back does not return to a sent order. Any other code shows the
                // server's message and keeps the form.
                if (stringBaseRespose.getCode() == 0) {
                    showMessage("下单成功");
                    startActivity(new Intent(ConfirmOrderActivity.this, MyAppointmentActivity.class));
                    finish();
                } else {
                    showMessage(stringBaseRespose.getMsg());
                }
            }
        });
    }
}
