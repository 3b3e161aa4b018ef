/*
 * A form for registering a new car: frame and engine codes, an optional plate, a device number
 * with its activation code, a nickname, a registration date, a model and a shop. Frame and engine
 * codes can also be filled by photographing a vehicle licence and running recognition on the saved
 * picture. Model and shop choices arrive as EventBus messages that set id, chexiId and carShop,
 * which addCar later reads. addCar validates the input, hands a Car to the view model and shows
 * loading. The view model's add result then hides loading, posts a refresh, shows a toast and
 * closes the screen.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ProvincialAbbreviationAdapter;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.Drive;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.EventMessageUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.RecognizeService;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ParallaxBack
public class AddCarActivity extends BaseActivity implements InitInterface, View.OnClickListener {
    @Inject
    CarViewModel carViewModel;
    /**
     * Bound by ButterKnife in initView, so these are null before binding and after unbinding.
     */
    EditText etCarEngine, etCarFrame, etEquipNum, etCode, etNickname, etCarNum;
    Button btConfirm;

    ImageView  ivScanCarFrame, ivScanCarEngine, ivQuestion;
    ClickImageView ivClose;
    TextView tvCarType,tvAbbreviation,tv4s;
    TextView tvRegisterDate;
    BounceScrollView scroll;

    RecyclerView rvAbbreviation;
    LinearLayout llQuestion;

    /**
     * Passed by scan and matched in onActivityResult; results carrying any other request code are
     * ignored there.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;

    /**
     * Created lazily on the first showAbbreviation call and reused afterwards.
     */
    private ProvincialAbbreviationAdapter abbreviationAdapter;
    private TimePickerView pickerView;
    /**
     * After a model event exactly one of these is non-null. Both stay null until such an event
     * arrives, and in that case addCar sends neither.
     */
    private Integer id, chexiId;
    /**
     * Set by an event with code 9; while it is null, addCar sends no distributor.
     */
    private CarShop carShop;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Content must be set before ButterKnife.bind, which looks views up in it. Injection must
        // come before initViewModel, which reads carViewModel. Registering with EventBus is what
        // lets event() receive messages.
        setContentView(R.layout.activity_add_car);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();

    }


    @Override
    public void initData() {
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "添加车辆");

        // Default plate prefix until the user picks another one from the abbreviation grid.
        tvAbbreviation.setText("京");
        // Built once and reused by every date tap. The boolean array enables only the year, month
        // and day wheels, matching the yyyy-MM-dd text written on selection.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvRegisterDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true,true, true, false, false,false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.btn))
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.btn))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .isCenterLabel(false) //是否显示标签
                .build();

    }

    @Override
    public void initListener() {
        ivScanCarEngine.setOnClickListener(this);
        ivScanCarFrame.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvAbbreviation.setOnClickListener(this);
        scroll.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvRegisterDate.setOnClickListener(this);
        // The shop list needs the device number. An empty trimmed entry focuses that field and
        // shows a message instead of opening the list.
        tv4s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  deviceNum = etEquipNum.getText().toString().trim();
                if(!Tool.isEmpty(deviceNum)){
                    Intent intent = new Intent(AddCarActivity.this, CarShopListActivity.class);
                    intent.putExtra("deviceNum",deviceNum);
                    startActivity(intent);
                }else{
                    etEquipNum.requestFocus();
                    showMessage("请先输入设备号");
                }

            }
        });
    }

    @Override
    public void initViewModel() {
        // Any emitted value is treated as success: loading from addCar is hidden, a car refresh is
        // posted, a toast is shown and the screen finishes. The string itself is unused.
        carViewModel.getAddCarResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                EventMessageUtil.postRefreshCar();
                ToastUtils.Tshort(AddCarActivity.this, "新增成功");
                finish();
            }
        });
    }

    /**
     * 识别启动入口
     */
    public void scan() {
        // The camera writes its photo to the FileUtils save file, and onActivityResult reads that
        // same path back, so both must resolve to the same file.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both scan icons start the same recognition, which fills the frame and engine fields
            // together.
            case R.id.iv_scanCarEngine:
                //识别发动机号
                scan();
                break;
            case R.id.iv_scanCarFrame:
                //识别车辆识别码
                scan();
                break;
            case R.id.bt_confirm:
                addCar();
                break;
            case R.id.tv_provincialAbbreviation:
                showAbbreviation();
                break;
            // Tapping the scroll area closes the abbreviation grid if it is open.
            case R.id.scroll:
                hideAbreviation();
                break;
            // The question icon and the close icon share one toggle, so either can open or close
            // the help panel.
            case R.id.iv_question:
                showOrHideQuestion();
                break;
            case R.id.iv_close:
                showOrHideQuestion();
                break;
            case R.id.tv_cartype:
                startActivity(new Intent(this, CarBrandActivity.class));
                break;
            case R.id.tv_register_date:
                pickerView.show();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void event(EventBusMessage<Object> message){
        // Only codes 8 and 9 are handled; code 8 must carry a NewCarModel and code 9 a CarShop, or
        // the casts fail.
        if(message.getCode() == 8){
            NewCarModel carModel = (NewCarModel) message.getData();
            // A non-zero getPChexingId sets id and clears chexiId. Zero falls back to getPChexiId
            // and clears id. For example, PChexingId 0 with PChexiId 42 gives chexiId 42, id null,
            // and the series name shown.
            if(carModel.getPChexingId() != 0){
                id = carModel.getPChexingId();
                chexiId = null;
                tvCarType.setText(carModel.getPChexingmingcheng());
            }else{
                chexiId = carModel.getPChexiId();
                id = null;
                tvCarType.setText(carModel.getPChexi());
            }

        }else if(message.getCode() == 9){
            carShop = (CarShop) message.getData();
            tv4s.setText(carShop.getCompanyName());
        }
    }



    private void addCar() {
        String carFrame = etCarFrame.getText().toString().trim();
        String carEngine = etCarEngine.getText().toString().trim();
        String equipNum = etEquipNum.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String nickname = etNickname.getText().toString().trim();
        String registerDate = tvRegisterDate.getText().toString().trim();
        // Checks stop at the first failure with a toast. The frame must be exactly 17 characters,
        // so 16 or 18 both fail. The engine number needs at least 6 characters. An activation code
        // is required only when a device number was entered.
        if (carFrame == null || carFrame.length() != 17) {
            ToastUtils.Tshort(this, "请输入17位的车架码");
            return;
        }
        if (carEngine == null || carEngine.length() < 6) {
            ToastUtils.Tshort(this, "发动机号须大于或等于6位");
            return;
        }
        if ((equipNum != null) && !"".equals(equipNum)) {
            if (code == null || "".equals(code)) {
                ToastUtils.Tshort(this, "请输入设备号对应的激活码");
                return;
            }
        }
        Car car = new Car();
        // The plate is set only when one was typed, as the prefix plus the trimmed number. For
        // example, prefix X and " A12345" give "XA12345".
        if(!Tool.isEmpty(etCarNum.getText().toString())) {
            car.setCarNum(tvAbbreviation.getText().toString()+etCarNum.getText().toString().trim());
        }
        car.setCarEngine(carEngine);
        car.setCarFrame(carFrame);
        car.setEquipNum(equipNum);
        car.setLoveCarName(nickname);
        car.setActivationCode(code);
        // Brand and series are sent only when a model event set them, and at most one of the two
        // is ever set.
        if(id != null){
            car.setBrandId(id);
        }
        if(chexiId != null){
            car.setSeriesId(chexiId);
        }
        if(carShop != null){
            car.setDistributor(carShop.getId());
        }
        // The date is sent as the text currently shown in tvRegisterDate.
        car.setDriveLicenseDate(registerDate);
        carViewModel.addCar(car);
        // Loading stays visible until the add-result observer hides it.
        showLoading();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，行驶证识别
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            // Loading is shown before recognition starts, and onResult hides it first on every
            // path.
            showLoading();
            RecognizeService.recVehicleLicense(this, FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            hideLoading();
                            if (result != null) {
                                // Parsing, mapping and the getter chain share one try block, so
                                // any exception, including missing keys, ends in the same error
                                // toast. A failure after the first setText leaves the frame field
                                // filled.
                                try {
                                    JsonParser jsonParser = new JsonParser();
                                    JsonObject object = jsonParser.parse(result).getAsJsonObject();
                                    Drive drive = new Gson().fromJson(object, Drive.class);
                                    etCarFrame.setText(drive.getWords_result().get车辆识别代号().getWords());
                                    etCarEngine.setText(drive.getWords_result().get发动机号码().getWords());
                                } catch (Exception e) {
                                    ToastUtils.TLong(AddCarActivity.this, "识别错误");
                                }
                            } else {
                                ToastUtils.TLong(AddCarActivity.this, "识别错误");
                            }
                        }
                    });
        }
    }

    /**
     * Only hides, and does nothing when the grid is already gone.
     */
    private void hideAbreviation() {
        if (rvAbbreviation.getVisibility() == View.VISIBLE) {
            rvAbbreviation.setVisibility(View.GONE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }

    private void showOrHideQuestion(){
        if(llQuestion.getVisibility() == View.VISIBLE){
            llQuestion.setVisibility(View.GONE);
            llQuestion.setAnimation(AnimationUtil.moveToViewBottom());
        }else{
            llQuestion.setVisibility(View.VISIBLE);
            llQuestion.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }


    private void showAbbreviation() {
        // The adapter and layout manager are attached only on the first call; later calls just
        // toggle visibility.
        if (abbreviationAdapter == null) {
            abbreviationAdapter = new ProvincialAbbreviationAdapter(Arrays.asList(getResources().getStringArray(R.array.provincialAbbreviation)), new ProvincialAbbreviationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String abb) {
                    tvAbbreviation.setText(abb);
                    // The grid is visible while an item can be tapped, so calling this again hides
                    // it: choosing a prefix closes the grid.
                    showAbbreviation();
                }
            });
            // Lays out the abbreviations eight per row.
            rvAbbreviation.setLayoutManager(new GridLayoutManager(this, 8));
            rvAbbreviation.setAdapter(abbreviationAdapter);

        }
        if (rvAbbreviation.getVisibility() == View.VISIBLE) {
            rvAbbreviation.setVisibility(View.GONE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            rvAbbreviation.setVisibility(View.VISIBLE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewLocation());
        }

    }
}
