/*
 * Screen for adding a maintenance record to one car: it reads the car as JSON from the launching
 * intent, receives its CarViewModel by injection and asks that view model for the car's
 * maintenance programs. When a successful program list arrives, a grid of selectable programs is
 * built; the confirm button then sends the chosen date, the comma-joined ids of the picked
 * programs and the mileage through the view model. A successful insert posts an event-bus message
 * with code 13, opens the maintenance-record screen for the same car and closes this one. The
 * order of steps in initView matters: bind views, decode the car, inject, then UI, listeners and
 * observers.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ProgramPickerAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AddMaintainRecordActivity extends BaseActivity implements View.OnClickListener,InitInterface {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_mileage)
    EditText etMileage;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @Inject
    CarViewModel carViewModel;
    private TimePickerView pickerView;
    /**
     * Stays null until the first successful program-list response; the confirm handler reads null
     * as "no programs available" and stops there.
     */
    private ProgramPickerAdapter programPickerAdapter;
    private Car mCar;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_maintain_record);
        // Views must be bound before initUI, which writes the current date into tvDate.
        unbinder=ButterKnife.bind(this);
        String carJsonObjetc = getIntent().getStringExtra("car");
        JsonParser parser = new JsonParser();
        JsonObject carJson = parser.parse(carJsonObjetc).getAsJsonObject();
        Gson gson = new Gson();
        mCar = gson.fromJson(carJson, Car.class);
        // Injection has to happen before initViewModel, which dereferences carViewModel.
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_date:
                pickerView.show();
                break;
            case R.id.bt_confirm:
                if (programPickerAdapter==null){
                    showMessage("您未绑定4s店或者该4s未开放保养项目");
                    return;
                }
                // An empty selection map means nothing was picked, so the insert is refused.
                if (programPickerAdapter!=null&&programPickerAdapter.getMap().size()==0){
                    showMessage("至少选择一个项目");
                    return;
                }
                if (mCar!=null) {
                    // Holds the current date set in initUI unless the picker replaced it with a
                    // yyyy-MM-dd value.
                    String date = tvDate.getText().toString();
                    String mileage = etMileage.getText().toString().trim();
                    if (Tool.isEmpty(mileage)) {
                        showMessage("请输入里程");
                        return;
                    }
                    Collection<MaintainProgram> values = programPickerAdapter.getMap().values();
                    // Builds an id list with a trailing comma, for example ids 3 and 7 give
                    // "3,7,"; the substring below drops the last comma to give "3,7", and the
                    // empty-map check above ensures there is at least one comma to drop.
                    String program = "";
                    for (MaintainProgram programs : values
                    ) {
                        program = program + programs.getId() + ",";
                    }
                    carViewModel.insertMaintainRecord(mCar.getId(), date, program.substring(0, program.length() - 1), Integer.parseInt(mileage));
                }else {
                    // With no decoded car, the choice of what to do is left to
                    // Permission.checkCar.
                    Permission.checkCar(this,mCar);
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "添加保养记录");
        tvDate.setText(DateUtils.getCurrentDate());
        // Picking a date rewrites tvDate; the boolean array shows only the year, month and day
        // wheels.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(15)
                .setTextColorCenter(getResources().getColor(R.color.btn))
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.btn))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .build();
    }

    @Override
    public void initViewModel() {
        carViewModel.getMaintainProgramListResult().observe(this, new Observer<BaseRespose<List<MaintainProgram>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<MaintainProgram>> listBaseRespose) {
                // Only code 0 builds the grid; any other code leaves the adapter null.
                if (listBaseRespose.getCode()==0){
                    int index=1;
                    // One column for a single program, two for more, so 1 item gives 1 column and
                    // 5 items give 2 columns.
                    if (listBaseRespose.getData().size()>1){
                        index=2;
                    }
                    rv.setLayoutManager(new GridLayoutManager(AddMaintainRecordActivity.this,index));
                    rv.addItemDecoration(new CustomDecoration(Tool.dip2px(AddMaintainRecordActivity.this,15),0, Tool.dip2px(AddMaintainRecordActivity.this,15), Tool.dip2px(AddMaintainRecordActivity.this,15)));
                    // Creating the adapter here is what lets the confirm button proceed past its
                    // null check.
                    programPickerAdapter = new ProgramPickerAdapter();
                    rv.setAdapter(programPickerAdapter);
                    programPickerAdapter.addData(listBaseRespose.getData());
                }
            }
        });
        carViewModel.getInsertMaintainRecordResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> stringBaseRespose) {
                if (stringBaseRespose.getCode()==0){
                    showMessage("添加成功");
                    EventBusMessage<String> message=new EventBusMessage<>();
                    // Code 13 is the value subscribers use to recognise that a maintenance record
                    // was added.
                    message.setCode(13);
                    EventBus.getDefault().post(message);
                    Intent intent = new Intent(AddMaintainRecordActivity.this, MaintainRecordActivity.class);
                    Gson g=new Gson();
                    // The car goes on as JSON under the same "car" key this screen reads in
                    // initView.
                    intent.putExtra("car", g.toJson(mCar));
                    startActivity(intent);
                    finish();
                }else {
                    showMessage(stringBaseRespose.getMsg());
                }

            }
        });
        // Observers are registered first so the program-list result has a listener when it is
        // posted; nothing is requested if the car could not be decoded.
        if (mCar!=null) {
            carViewModel.getMaintainProgramList(mCar.getId());
        }
    }

    @Override
    public void initListener() {
        tvDate.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
    }
}
