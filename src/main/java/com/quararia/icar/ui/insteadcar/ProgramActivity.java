/*
 * Shows the maintenance programs for one of the user's cars and lets the user pick some of them
 * before going on to order confirmation. initView injects the view models, binds the views, builds
 * the list, sets up the click listeners and registers the LiveData observers, in that order. The
 * car spinner is the hub: its displayed text is the key into the cars map, and each change of that
 * text re-requests the program list and the mileage. The selection map and the price label are
 * updated together by the adapter's check callback, and both are reset whenever a new program list
 * arrives.
 */
package com.quararia.icar.ui.insteadcar;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ClassifyProgramAdapter;
import com.quararia.icar.adapter.ProgramAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.Mileage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.main.AmendMileageActivity;
import com.quararia.icar.ui.mine.appointment.ConfirmOrderActivity;
import com.quararia.icar.ui.mine.appointment.MaintainProgramExplainActivity;
import com.quararia.icar.ui.mine.appointment.MaintainRecordActivity;
import com.quararia.icar.ui.mine.appointment.MaintenanceManualActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.ui.mine.garage.GarageActivity;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.angmarch.views.NiceSpinner;

public class ProgramActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.back)
    TextView tvleft;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tv_amend)
    TextView tvAmend;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_totalMileage)
    TextView tvTotalMilegae;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;

    private ClassifyProgramAdapter classifyProgramAdapter;
    /**
     * Cars keyed by plate number, or by frame number when the plate is empty; the spinner's
     * current text is looked up here by every handler, so keys and spinner entries must match
     * exactly.
     */
    private Map<String, Car> cars;
    /**
     * Selected programs keyed by adapter position; a second check of the same position overwrites
     * its entry, and the size drives both the "N items" label and the empty check on confirm.
     */
    private Map<Integer, MaintainProgram> map;

    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_program);
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);
        map = new HashMap<>();
        cars = carViewModel.getCars();
        // initUI must run before initListener, which attaches a listener to the adapter that
        // initUI creates; initViewModel runs last because init fills cars and the spinner.
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_appointment: {
                Intent intent = new Intent(this, MyAppointmentActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_explain: {
                Intent intent = new Intent(this, MaintainProgramExplainActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_amend: {
                Intent intent = new Intent(this, AmendMileageActivity.class);
                intent.putExtra("car", new Gson().toJson(cars.get(spinner.getText().toString())));
                startActivity(intent);
                break;
            }
            case R.id.back: {
                finish();
                break;
            }
            case R.id.tv_manual: {
                // With no cars the spinner text matches no key, so these screens are not opened
                // and a "you have no car of your own" message is shown instead.
                if (cars.size() == 0) {
                    showMessage("您还没有属于自己的车辆");
                    return;
                }
                Intent intent = new Intent(this, MaintenanceManualActivity.class);
                intent.putExtra("car", new Gson().toJson(cars.get(spinner.getText().toString())));
                startActivity(intent);
                break;
            }
            case R.id.tv_param: {
                if (cars.size() == 0) {
                    showMessage("您还没有属于自己的车辆");
                    return;
                }
                Intent intent = new Intent(this, MaintenanceManualActivity.class);
                intent.putExtra("car", new Gson().toJson(cars.get(spinner.getText().toString())));
                startActivity(intent);
                break;
            }
            case R.id.tv_record: {
                if (cars.size() == 0) {
                    showMessage("您还没有属于自己的车辆");
                    return;
                }
                Intent intent = new Intent(this, MaintainRecordActivity.class);
                intent.putExtra("car", new Gson().toJson(cars.get(spinner.getText().toString())));
                startActivity(intent);
                break;
            }
            case R.id.tv_confirm: {
                // Confirm requires at least one checked program, and otherwise shows a "select at
                // least one item" message.
                if (map.size() == 0) {
                    showMessage("请选择至少一个项目");
                    return;
                } else {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    InsteadCarOrder insteadCarOrder = new InsteadCarOrder();
                    List<MaintainProgram> programs = new ArrayList<>();

                    // HashMap values come in no particular order, so the programs in the order
                    // need not follow their list positions.
                    for (MaintainProgram maintainProgram : map.values()) {
                        programs.add(maintainProgram);
                    }
                    insteadCarOrder.setMaintainPrograms(programs);
                    intent.putExtra("carId", cars.get(spinner.getText().toString()).getId());
                    intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                    // The shop extra is added only when the selected car has a shop object, so
                    // ConfirmOrderActivity can receive an order without "carShop".
                    if (cars.get(spinner.getText().toString()).getFourSShopVo() != null) {
                        intent.putExtra("carShop", new Gson().toJson(cars.get(spinner.getText().toString()).getFourSShopVo()));
                    }
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_carChange:{
                Intent intent = new Intent(this, GarageActivity.class);
                intent.putExtra("back",true);
                startActivity(intent);
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume, mileage is requested again for the selected car, but only when the
        // spinner already shows a car and that car has a default product id.
        if (cars != null&&!Tool.isEmpty(spinner.getText().toString())&&cars.get(spinner.getText().toString()).getDefaultProductId() != null) {
            //查询当前车辆总公里数
            carViewModel.getMileage(cars.get(spinner.getText().toString()).getDefaultProductId(), cars.get(spinner.getText().toString()).getId());
        }
    }

    @Override
    public void initUI() {

        // Vertical scrolling is turned off, so the list does not scroll by itself.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.addItemDecoration(new CustomDecoration((int) Tool.dip2px(this, 5), 0, 0, 0));
        classifyProgramAdapter = new ClassifyProgramAdapter();
        // Sticky section headers take their header data from the same adapter that supplies the
        // rows.
        final StickyRecyclerHeadersDecoration headersDecoration = new
                StickyRecyclerHeadersDecoration(classifyProgramAdapter);
        rv.addItemDecoration(headersDecoration);
        rv.setAdapter(classifyProgramAdapter);
    }

    /**
     * Fills the cars map and the spinner from a car list, then selects the default car, which
     * starts the first program and mileage load.
     */
    public void init(List<Car> carList) {
        // Caching the list on the application lets initViewModel skip the network request when the
        // activity is opened again.
        getMyAppliaction().setCarList(carList);
        List<String> datas = new ArrayList<>();
        // For example, a car with an empty plate and a frame number is stored and listed under the
        // frame number; two cars with the same key leave one map entry but two spinner entries.
        for (Car car : carList) {
            if (!Tool.isEmpty(car.getCarNum())) {
                cars.put(car.getCarNum(), car);
                datas.add(car.getCarNum());
            } else {
                cars.put(car.getCarFrame(), car);
                datas.add(car.getCarFrame());
            }

        }
        spinner.attachDataSource(datas);
        spinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each spinner change reloads the program list for the car now shown; mileage is
                // fetched only when the car has a default product id, otherwise a "no device
                // bound" message and "-" are shown.
                carViewModel.getClassifyMaintainProgramList(cars.get(spinner.getText().toString()).getId());
                if (cars.get(spinner.getText().toString()).getDefaultProductId() != null) {
                    carViewModel.getMileage(cars.get(spinner.getText().toString()).getDefaultProductId(), cars.get(spinner.getText().toString()).getId());
                } else {
                    tvInfo.setText("暂未绑定设备");
                    tvTotalMilegae.setText("-");
                }


            }
        });

        // The text is set after the watcher is attached, so this setText fires afterTextChanged
        // and triggers the first load; with no default car nothing loads until the user picks one.
        if (getMyCarDefault() != null) {
            if (!Tool.isEmpty(getMyCarDefault().getCarNum())) {
                spinner.setText(getMyCarDefault().getCarNum());
            } else {
                spinner.setText(getMyCarDefault().getCarFrame());
            }
        }
    }

    @Override
    public void initViewModel() {
        carViewModel.getMaintainProgramListResult().observe(this, new Observer<BaseRespose<List<MaintainProgram>>>() {
            @Override
            public void onChanged(BaseRespose<List<MaintainProgram>> listBaseRespose) {
                // A fresh map and a price of "0" keep the running total consistent with the new
                // list, because the check callback adds to the price already shown.
                map = new HashMap<>();
                tvDesc.setText("");
                tvPrice.setText("0");
                // Code 0 means success; any other code shows a "car not bound to a 4S shop"
                // message and clears the list.
                if (listBaseRespose.getCode() == 0) {
                    classifyProgramAdapter.notifyData(listBaseRespose.getData());
                } else {
                    showMessage("当前车辆未绑定4s店");
                    classifyProgramAdapter.notifyData(new ArrayList<>());
                }

            }
        });
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(List<Car> carList) {

                init(carList);
            }
        });
        carViewModel.getMileageResult().observe(this, new Observer<BaseRespose<Mileage>>() {
            @Override
            public void onChanged(BaseRespose<Mileage> mileageBaseRespose) {
                if (mileageBaseRespose.getCode() == 0) {
                    // Both mileages are truncated to whole numbers; a previous-maintenance mileage
                    // of 0 is shown as "last maintenance not recorded" rather than "0 km".
                    tvTotalMilegae.setText((int) mileageBaseRespose.getData().getMileage() + "");
                    if (mileageBaseRespose.getData().getBeforeMileage() != 0) {
                        tvInfo.setText("距上次保养已行驶" + (int) mileageBaseRespose.getData().getBeforeMileage() + "km");
                    } else {
                        tvInfo.setText("上次保养未录入");
                    }
                }
            }
        });

        // The cached list is used if there is one; otherwise the list is fetched, and the car-list
        // observer above then calls init.
        if (getMyAppliaction().getCarList() != null) {
            init(getMyAppliaction().getCarList());
        } else {
            carViewModel.findCarList();
        }
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(this);
        tvManual.setOnClickListener(this);
        tvParam.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvleft.setOnClickListener(this);
        tvAmend.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
        tvExplain.setOnClickListener(this);
        // The total is kept incrementally from the price label, not summed from the map. For
        // example, with "0" shown, checking a program priced "100" with hour fee "20" shows 120;
        // unchecking it subtracts both values and shows 0 again.
        classifyProgramAdapter.setOnCheckListener(new ProgramAdapter.OnCheckListener() {
            @Override
            public void onCheck(boolean isChecked, int position, MaintainProgram maintainProgram) {
                if (isChecked) {
                    map.put(position, maintainProgram);
                    // An empty price label counts as 0; both price fields are parsed with
                    // Double.valueOf, which throws on non-numeric text.
                    double price = Tool.isEmpty(tvPrice.getText().toString()) ? 0 : Double.valueOf(tvPrice.getText().toString());
                    tvDesc.setText(map.size() + "项,合计: ");
                    tvPrice.setText(Tool.fomatDouble(price + Double.valueOf(maintainProgram.getCurrentPrice()) + Double.valueOf(maintainProgram.getHourFee())));

                } else {
                    map.remove(position);
                    double price = Tool.isEmpty(tvPrice.getText().toString()) ? 0 : Double.valueOf(tvPrice.getText().toString());
                    tvDesc.setText(map.size() + "项,合计: ");
                    tvPrice.setText(Tool.fomatDouble(price - Double.valueOf(maintainProgram.getCurrentPrice()) - Double.valueOf(maintainProgram.getHourFee())));


                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
