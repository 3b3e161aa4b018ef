/*
 * Collects the data needed to activate an insurance card and submits it through the insurance view
 * model. On start it requests the finance company list and the user's cars; the car-list observer
 * fills the cars map and asks for that car's devices, whose observer fills the spinner and
 * deviceDetailsMap. The user can fill the card number or password by barcode or QR scan, and the
 * name and ID number by ID-card OCR. A finance company is picked from a searchable sliding panel.
 * next() validates the form, builds an Insurance and calls activeInsurance; the activation
 * observer then hides loading and closes the screen.
 */
package com.quararia.icar.ui.mine.insurance;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.FinanceCompanyAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.Insurance;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.garage.CarInfomationActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.angmarch.views.NiceSpinner;

public class InsuranceCardOneActivity extends BaseActivity implements View.OnClickListener, InitInterface {


    @BindView(R.id.iv_scanIdcard)
    ImageView ivScanIdcard;
    @BindView(R.id.tv_bankingName)
    TextView tvBankingName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancle)
    ClickImageView ivCancle;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.et_insurance_account)
    EditText etInsuranceAccount;
    @BindView(R.id.et_insurance_pwd)
    EditText etInsurancePwd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.autoComple_car)
    AutoCompleteTextView autoCompleCar;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.cb_banking)
    CheckBox cbBanking;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.et_price_swz)
    EditText etSwzPrice;

    @Inject
    InsuranceViewModel insuranceViewModel;
    @Inject
    CarViewModel carViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private Intent intent;
    /**
     * Cars keyed by plate number, or by frame number when the plate is empty; filled by the
     * car-list observer and read by next(), bt_edit and the autocomplete watcher.
     */
    private Map<String, Car> cars;
    /**
     * Full finance company list from the last successful response; the search watcher filters this
     * list, not the adapter's current contents.
     */
    private List<FinancialCompany> finaceNames;
    /**
     * Plate number passed by the caller in the "carNum" extra; when non-empty it is preselected
     * instead of the first car.
     */
    private String carNum;
    /**
     * Id of the finance company chosen in the panel; it stays null until an item is clicked, and
     * next() rejects installment purchases while it is null.
     */
    private Integer id;
    /**
     * Devices keyed by equipNum, so the spinner's current text can be turned back into a Device in
     * next().
     */
    private Map<String, Device> deviceDetailsMap;
    private FinanceCompanyAdapter financeCompanyAdapter;
    /**
     * Set to "bar" or "qr" just before scan(); onActivityResult puts a "qr" result into the
     * account field and any other result into the password field.
     */
    private String currentCode;
    /**
     * Request code for the ID-card camera; the code scanner uses 11002 and the camera permission
     * request uses 11003.
     */
    private final static int REQUEST_CODE_PICK_IMAGE_FRONT = 201;

    /**
     * Order matters: views are bound and view models injected before they are read; initUI creates
     * the adapter that initListener attaches to; initViewModel runs last because its requests lead
     * to observers that touch views and adapters.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_insurance_card_one);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        cars = carViewModel.getCars();
        carNum = getIntent().getStringExtra("carNum");
        deviceDetailsMap = deviceViewModel.getDeviceDetailsMap();
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.autoComple_car:
                if (autoCompleCar.isPopupShowing()) {
                    autoCompleCar.dismissDropDown();
                } else {
                    autoCompleCar.showDropDown();
                }
                break;
            case R.id.bt_edit:
                // Sends the selected car to the edit screen as JSON, looked up by the trimmed
                // autocomplete text.
                Intent intent = new Intent(this, CarInfomationActivity.class);
                Log.i("carJson", new Gson().toJson(cars.get(autoCompleCar.getText().toString().trim())));
                intent.putExtra("carJson", new Gson().toJson(cars.get(autoCompleCar.getText().toString().trim())));
                startActivity(intent);
                break;
            case R.id.bt_next:
                next();
                break;
            case R.id.iv_barcode:
                // currentCode is set before scan() so the value survives a permission round trip
                // and still routes the result.
                currentCode="bar";
                scan();
                break;
            case R.id.iv_qrcode:
                currentCode="qr";
                scan();
                break;
            case R.id.tv_bankingName:
                showOrHideContainer();
                break;
            case R.id.iv_cancle:
                showOrHideContainer();
                break;
            case R.id.iv_scanIdcard:
                scanIdcard();
                break;
        }
    }
    /**
     * Checks, in order, that cars are loaded, then account, password, name, ID number and price,
     * then the agreement box; each failure shows a toast and returns before anything is sent.
     * Numbers are parsed afterwards, for example account "12345" becomes card id 12345, while
     * "A123" throws, shows a message and aborts. On success the request is sent and loading stays
     * visible until the activation observer fires.
     */
    private void next() {
        if (cars.size() == 0) {
            ToastUtils.Tshort(this, "尚未获取到车辆信息");
            return;
        }
        String price = etPrice.getText().toString().trim();
        String insuranceAccount = etInsuranceAccount.getText().toString().trim();
        String insurancePwd = etInsurancePwd.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String swzPrice = etSwzPrice.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Null when the spinner is hidden or its text is not a key; productId is then left unset.
        Device device = deviceDetailsMap.get(spinner.getText().toString());
        if (Tool.isEmpty(insuranceAccount)) {
            ToastUtils.Tshort(this, "请输入保险卡号");
            etInsuranceAccount.requestFocus();
            return;
        }
        if (Tool.isEmpty(insurancePwd)) {
            ToastUtils.Tshort(this, "请输入保险卡密码");
            etInsurancePwd.requestFocus();
            return;
        }
        if (Tool.isEmpty(name)) {
            ToastUtils.Tshort(this, "请输入投保人姓名");
            etName.requestFocus();
            return;
        }
        if (Tool.isEmpty(idCard)) {
            ToastUtils.Tshort(this, "请输入身份证号");
            etIdCard.requestFocus();
            return;
        }
        if (Tool.isEmpty(price)) {
            ToastUtils.Tshort(this, "请填写新车购置价");
            etPrice.requestFocus();
            return;
        }
        if (!cbCheck.isChecked()) {
            ToastUtils.Tshort(this, "请先同意并勾选上述保证");
            return;
        }
        Insurance insurance = new Insurance();
        if (device!=null){
            insurance.setProductId(device.getId());
        }
        insurance.setName(name);
        insurance.setIdcard(idCard);
        insurance.setCarOwnerPhone(phone);
        try {
            // The service-charge price is optional and is only parsed when non-empty.
            if (!Tool.isEmpty(swzPrice))
                insurance.setSwzServiceCharge(Double.parseDouble(swzPrice));
        } catch (Exception e) {
            showMessage("套餐价格输入不正确");
            return;
        }
        if (!Tool.isEmpty(email))
            insurance.setTargetEmail(email);
        try {
            insurance.setInsuranceCardId(Integer.parseInt(insuranceAccount));
        } catch (Exception e) {
            showMessage("保单号格式不正确");
            return;
        }
        insurance.setInsuranceCardPassword(insurancePwd);
        // A finance company is required only when the installment box is checked; both its shown
        // name and its id go into the request.
        if (cbBanking.isChecked()) {
            if (id == null) {
                showMessage("勾选分期购车需选择金融机构");
                return;
            }
            insurance.setBankingName(tvBankingName.getText().toString());
            insurance.setFinanceCoId(id);
        }
        if (!(Tool.isEmpty(price))) {
            try {
                // A parse failure also moves focus back to the price field.
                insurance.setNewCarPrice(Double.parseDouble(price));
            } catch (NumberFormatException e) {
                showMessage("新车购置价输入不正确");
                etPrice.requestFocus();
                return;
            }
        }
        // The car is resolved by using the autocomplete text as a key; free text that matches no
        // plate or frame number stops here.
        Car car = cars.get(autoCompleCar.getText().toString());
        if (car == null) {
            ToastUtils.Tshort(this, "尚未获取到车辆信息");
            return;
        }
        insurance.setCarId(car.getId());
        intent = new Intent(this, InsuranceCardActivity.class);
        insuranceViewModel.activeInsurance(insurance);
        showLoading();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "保险卡激活");
        // The finance company list uses a vertical layout; the adapter must exist before
        // initListener sets its item listener.
        rv.setLayoutManager(new LinearLayoutManager(this));
        financeCompanyAdapter = new FinanceCompanyAdapter();
        rv.setAdapter(financeCompanyAdapter);
    }

    /**
     * Toggles the finance company panel with a slide animation; it is reached from the bank name
     * text, the cancel icon and after an item is picked.
     */
    public void showOrHideContainer() {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            container.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native OCR model started in initData; the camera intent's
        // nativeEnableManual flag leaves this pairing to the activity.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public void initData() {

        // Starts the native camera model with the license from the OCR singleton; the callback
        // branches on the error code but changes no state in any branch.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int i, Throwable throwable) {
                        switch (i) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(i);
                                break;
                        }
                    }
                });

    }

    /**
     * Registers four observers, then fires two requests: finance companies and the car list.
     * Devices are requested only after the car list arrives.
     */
    @Override
    public void initViewModel() {
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> value) {
                // An empty car list shows a message and closes the screen.
                if (value.size() == 0) {
                    showMessage("请先添加车辆");
                    finish();
                } else {
                    List<String> carNums = new ArrayList<>();
                    for (Car car : value) {
                        // A car with an empty plate is listed and keyed by its frame number
                        // instead.
                        if (!Tool.isEmpty(car.getCarNum())){
                            cars.put(car.getCarNum(), car);
                            carNums.add(car.getCarNum());
                        }else {
                            cars.put(car.getCarFrame(),car);
                            carNums.add(car.getCarFrame());
                        }
                    }
                    // setText here also triggers the autocomplete watcher, which requests devices
                    // when the text is a key, so the device list can be requested twice for the
                    // same car.
                    if (!Tool.isEmpty(carNum)) {
                        autoCompleCar.setText(carNum);
                    } else {
                        autoCompleCar.setText(carNums.get(0));
                    }
                    ArrayAdapter adapter = new ArrayAdapter(InsuranceCardOneActivity.this, android.R.layout.simple_dropdown_item_1line, carNums);
                    autoCompleCar.setAdapter(adapter);
                    deviceViewModel.findDeviceList(cars.get(autoCompleCar.getText().toString()).getId());
                }
            }
        });
        insuranceViewModel.getActiveInsuranceResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                hideLoading();
                showMessage("激活成功");
                finish();
            }
        });
        deviceViewModel.getDeviceListResult().observe(this, new Observer<List<Device>>() {
            @Override
            public void onChanged(@Nullable List<Device> value) {

                List<String> deviceNums = new ArrayList<>();
                if (value==null||value.size()==0){
                    deviceDetailsMap = new HashMap<>();
                    spinner.setVisibility(View.GONE);
                }else {
                    spinner.setVisibility(View.VISIBLE);
                    for (Device device : value) {
                        deviceNums.add(device.getEquipNum());
                        deviceDetailsMap.put(device.getEquipNum(), device);
                    }
                    spinner.attachDataSource(deviceNums);
                }

            }
        });

        insuranceViewModel.getFinancialCompanyResult().observe(this, new Observer<BaseRespose<List<FinancialCompany>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<FinancialCompany>> listBaseRespose) {
                if (listBaseRespose.getCode() == 0 && listBaseRespose.getData() != null && listBaseRespose.getData().size() != 0) {
                    finaceNames = listBaseRespose.getData();
                    financeCompanyAdapter.addData(finaceNames);
                }
            }
        });
        insuranceViewModel.getFinancialCompany();
        carViewModel.findCarList();
    }

    @Override
    public void initListener() {
        ivBarcode.setOnClickListener(this);
        ivQrcode.setOnClickListener(this);
        btNext.setOnClickListener(this);
        autoCompleCar.setOnClickListener(this);
        btEdit.setOnClickListener(this);
        ivScanIdcard.setOnClickListener(this);
        tvBankingName.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        // Picking a company records its id and name for next() and closes the panel.
        financeCompanyAdapter.setOnItemClickListener(new OnItemClickListener<FinancialCompany>() {
            @Override
            public void onItemClick(FinancialCompany data) {
                id = data.getId();
                tvBankingName.setText(data.getName());
                showOrHideContainer();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (finaceNames != null && finaceNames.size() != 0) {
                    List<FinancialCompany> financialCompanies = new ArrayList<>();
                    String keyword = etSearch.getText().toString().trim();
                    for (FinancialCompany financialCompany : finaceNames) {
                        if (financialCompany.getName().contains(keyword)) {
                            financialCompanies.add(financialCompany);
                        }
                    }
                    financeCompanyAdapter.addData(financialCompanies);
                }
            }
        });
        autoCompleCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Tool.isEmpty(autoCompleCar.getText().toString())) {
                    // 输入中的文本未必对应已有车辆
                    Car car = cars.get(autoCompleCar.getText().toString());
                    if (car != null)
                        deviceViewModel.findDeviceList(car.getId());
                }
            }
        });
    }

    /**
     * Without the camera permission it asks for it with code 11003, and onRequestPermissionsResult
     * calls scan() again once it is granted. Otherwise it opens the scanner, passing currentCode,
     * with request code 11002.
     */
    private void scan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("code",currentCode);
            startActivityForResult(intent, 11002);
        }
    }

    /**
     * Requires an OCR token from getORCtoken; the photo is written to the FileUtils.getSaveFile
     * path, which onActivityResult later reads back.
     */
    private void scanIdcard() {
        if (getORCtoken()==null) {
            ToastUtils.Tshort(this,"无权限");
            return;
        }
        // 启动身份证拍照activity
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        // 本地模型由CameraNativeHelper在initData和onDestroy中手动初始化和释放
        intent.putExtra("nativeEnableManual",
                true);
        intent.putExtra("contentType",
                "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
    }

    /**
     * Result 11002 routes the scanned text by currentCode; result 201 runs OCR on the saved photo,
     * using the side the camera reports in contentType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String value = bundle.getString("qr_scan_result");
            if (currentCode.equals("qr"))
                etInsuranceAccount.setText(value);
            else
                etInsurancePwd.setText(value);
        }else  if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT) {
            if (resultCode == RESULT_OK && data != null) {
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt from FileUtils rather than read from the result, and it
                // matches the outputFilePath given to the camera.
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!Tool.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 11003: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scan();
                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的相机访问权限");
                }
            }
            break;
            case 11005: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Sends the saved image with its side, direction detection and quality 20. On a result it
     * fills the name and ID fields and puts the cursor at the end of the ID; on error it shows the
     * OCR error message.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    etName.setText(result.getName().toString());
                    etIdCard.setText(result.getIdNumber().toString());
                    etIdCard.setSelection(etIdCard.getText().length());
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.Tshort(InsuranceCardOneActivity.this, error.getMessage());
            }
        });

    }
}
