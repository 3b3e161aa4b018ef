/*
 * Builds the service tab of the car app, where a grid of entries all report to one onClick switch
 * that opens other activities, shows dialogs or dials a phone number. onCreateView binds the
 * views, injects five view models through a Dagger component built from the hosting MainActivity,
 * then runs initData, initUI, initListener and initViewModel in that order; initData must come
 * before initListener because the listener is registered on the geocoder that initData creates.
 * The phone field is shared state: the car-shop observer fills it, and the call button, the rescue
 * dialog and the permission callback dial it. An SOS click reverse-geocodes the car position, the
 * geocoder callback opens a confirmation dialog, confirming calls sendSosAlarm, and the SOS
 * observer shows success or the server message.
 */
package com.quararia.icar.ui.service;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.insteadcar.ProgramActivity;
import com.quararia.icar.ui.main.GasStationActivity;
import com.quararia.icar.ui.main.PeripheryActivity;
import com.quararia.icar.ui.mine.BindWechatActivity;
import com.quararia.icar.ui.mine.garage.CarShareActivity;
import com.quararia.icar.ui.mine.insurance.FastInsureActivity;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.FenceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener so every bound entry shares the single onClick switch, and
 * InitInterface for the four init hooks called from onCreateView.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    /**
     * The injected view models stay null until inject(this) runs in onCreateView, so no listener
     * or observer may touch them before that call.
     */
    @Inject
    CarViewModel carViewModel;

    @Inject
    AoDuoViewModel aoDuoViewModel;

    @Inject
    DeviceViewModel deviceViewModel;

    @Inject
    UserViewModel userViewModel;

    @Inject
    FenceViewModel fenceViewModel;

    /**
     * Takes no arguments and sets no Bundle, so everything shown on the tab comes from the view
     * models and the car-shop observer.
     */
    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    /**
     * ButterKnife fills these view fields in onCreateView, so they hold the views of the current
     * layout only after that bind.
     */
    @BindView(R.id.ll_4s)
    LinearLayout ll4s;
    @BindView(R.id.iv_call)
    ClickImageView ivCall;
    @BindView(R.id.ll_around)
    LinearLayout llAround;
    @BindView(R.id.ll_carshare)
    LinearLayout llCarshare;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.ll_safeguard)
    LinearLayout llSafeguard;
    @BindView(R.id.ll_rescue)
    LinearLayout llRescue;
    @BindView(R.id.iv_4s)
    ImageView iv4s;
    /**
     * The local variable with the same name inside sign refers to the dialog's own view, not to
     * this field.
     */
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_4sText)
    TextView tv4sText;
    @BindView(R.id.ll_wechat)
    LinearLayout llWebchat;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.ll_sos)
    LinearLayout llsos;
    @BindView(R.id.iv_instead_car)
    ImageView ivInsteadCar;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.ll_daily)
    LinearLayout llDaily;
    @BindView(R.id.ll_examination)
    LinearLayout llExmination;
    @BindView(R.id.ll_breakRule)
    LinearLayout llBreakRule;
    @BindView(R.id.ll_fast)
    LinearLayout llFast;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    /**
     * Number dialled by the call button, the rescue dialog and the phone-permission callback. It
     * is null until the car-shop observer runs; a shop with an empty phone leaves the previous
     * value, and a reply with no shop data sets the resource default.
     */
    private String phone;
    /**
     * One geocoder per fragment, created in initData, reused for every SOS lookup and released in
     * onDestroy.
     */
    private GeoCoder geoCoder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a MainActivity: the cast here and the gas-station branch of onClick,
        // which calls initLocationClient on it, both depend on that.
        MainActivity acticity = (MainActivity) getActivity();
        DaggerAppComponent.builder().appModule(new AppModule(acticity))
                .build().inject(this);
        // initListener registers on geoCoder, which initData creates, and initViewModel observes
        // the injected models, so the injection and this order must stay as they are.
        initData();
        initUI();
        initListener();
        initViewModel();
        return view;
    }



    /**
     * Only the first grant result is read; an empty results array, as on a cancelled request, is
     * treated as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // On a grant this branch opens the same recorder activity as the ll_record click.
            case 11005:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getContext(), com.jieli.camera168.ui.MainActivity.class));
                } else {
                    ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            // On a grant this branch dials the current phone value. As the last case it has no
            // break, and none is needed.
            case 11007:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    SystemIntentUtils.call(this, phone);
                } else {
                    ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的电话权限");
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Shows a dialog with company as its title and present as the body line, at 80% of the screen
     * width with wrap-content height; the cancel text only dismisses it.
     */
    private void sign(String present, String company) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        int width = getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service, null, false);
        TextView tv_cancel = view.findViewById(R.id.tv_cancle);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv2.setText(present);
        tv_title.setText(company);
        // Only an exact empty string hides the body line; the comparison is written so that a null
        // present does not throw, and a null is not hidden.
        if ("".equals(present)) {
            tv2.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates, so a 1080 px wide screen gives a dialog 864 px wide.
        params.width = (int) (width * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

    }


    /**
     * Dispatches on the clicked view id. Cases that reject a loaner or shared car return at once,
     * while all other paths leave through break.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_around://周边信息
                // Both the location LiveData value and the city must be present; if either is
                // missing, a message is shown and PeripheryActivity is not opened.
                if (userViewModel.getLatLng().getValue() != null && userViewModel.getCity() != null) {
                    Intent intent = new Intent(getContext(), PeripheryActivity.class);
                    intent.putExtra("lat", userViewModel.getLatLng().getValue().latitude);
                    intent.putExtra("lng", userViewModel.getLatLng().getValue().longitude);
                    intent.putExtra("city", userViewModel.getCity());
                    startActivity(intent);
                } else {
                    showMessage("无法定位到您的位置");
                }
                break;
            case R.id.ll_manager://车管家
                startActivity(new Intent(getContext(), ManagerActivity.class));
                break;
            case R.id.ll_rescue://救援
                rescue();
                break;
            case R.id.iv_call://客服中心
                SystemIntentUtils.call(this, phone);
                break;
            case R.id.ll_4s://4s店
                // Gated on getMyCarDefault, while the break-rule entry further down gates on
                // getCarDefault; both go through Permission.checkCar, which decides whether the
                // screen opens.
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    startActivity(new Intent(getContext(), MyCarShopActivity.class));
                }
                break;
            case R.id.ll_safeguard:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    startActivity(new Intent(getContext(), ProgramActivity.class));
                }
                break;
            case R.id.ll_carshare: //车辆共享
                startActivity(new Intent(getContext(), CarShareActivity.class));
                break;
            case R.id.ll_contact://加油站
                // With no location held yet, the host activity is asked to start its location
                // client and its refuel flag is set, and the gas-station screen is not opened from
                // here; it opens directly only when a location value already exists.
                if (getMyAppliaction().locationLiveDATA.getValue() == null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.initLocationClient();
                    mainActivity.setGoRefuel(true);
                } else {
                    startActivity(new Intent(getContext(), GasStationActivity.class));
                }
                break;
            case R.id.ll_wechat://绑定微信
                startActivity(new Intent(getContext(), BindWechatActivity.class));
                break;
            case R.id.ll_sos://sos
                // This guard repeats in several cases. When a default car exists, a loaner car
                // (isInteadCar) or a shared car (isOthers) is refused with a message before any
                // device check. When there is no default car, Permission.check alone decides.
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车不能发送SOS");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能发送SOS");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    // For the device type string compared here, the position comes from the status
                    // data's GPS fix, converted with BaiduUtils.gpsTranstoBaidu. Every other
                    // device type reads the latitude and longitude strings from the device's
                    // real-time message.
                    if (getDeviceDefault().getType().equals("手机控车4.1")) {
                        if (aoDuoViewModel.getAoduoCarStauts(0L).getValue() != null && aoDuoViewModel.getAoduoCarStauts(0L).getValue().getData() != null) {
                            AoduoCarStatus aoduoCarStatus = aoDuoViewModel.getAoduoCarStauts(0L).getValue().getData();
                            LatLng latLng = BaiduUtils.gpsTranstoBaidu(aoduoCarStatus.getGps().getLat(), aoduoCarStatus.getGps().getLng());
                            // The reverse geocode returns asynchronously. The SOS dialog opens
                            // from the listener set in initListener, and only when the geocoder
                            // returns a non-empty address.
                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(latLng));
                        } else {
                            showMessage("尚未获取到车辆定位");
                        }
                    } else {
                        if (deviceViewModel.getActualMessageResult().getValue() != null && deviceViewModel.getActualMessageResult().getValue().getData() != null) {
                            // Tool.isEmpty checks each coordinate string; after that,
                            // Double.parseDouble throws NumberFormatException if a string is not
                            // numeric.
                            if (!Tool.isEmpty(deviceViewModel.getActualMessageResult().getValue().getData().getLat()) && !Tool.isEmpty(deviceViewModel.getActualMessageResult().getValue().getData().getLng())) {
                                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                        .location(new LatLng(Double.parseDouble(deviceViewModel.getActualMessageResult().getValue().getData().getLat()), Double.parseDouble(deviceViewModel.getActualMessageResult().getValue().getData().getLng()))));
                            } else {
                                showMessage("尚未获取到车辆定位");
                            }
                        } else {
                            showMessage("尚未获取到车辆定位");
                        }
                    }
                }
                break;
            case R.id.ll_security: //车辆设防
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车不能查看");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能查看");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    startActivity(new Intent(getContext(), CarSecurityActivity.class));
                }
                break;
            case R.id.ll_daily: //今日信息
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车不能查看");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能查看");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    startActivity(new Intent(getContext(), TodayInfoActivity.class));
                }
                break;
            case R.id.ll_examination: //车主巡检
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车不能查看");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能查看");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    startActivity(new Intent(getContext(), CarExaminationActivity.class));
                }
                break;
            case R.id.ll_breakRule: //违章
                if (Permission.checkCar(getActivity(), getCarDefault())) {
                    startActivity(new Intent(getContext(), BreakRuleActivity.class));
                }
                break;
            case R.id.ll_fast: //快速理赔
                startActivity(new Intent(getContext(), FastInsureActivity.class));
                break;
            case R.id.ll_lock: //防盗锁
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车无法不能使用安全锁");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能使用安全锁");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    if (getDeviceDefault().getType().equals("手机控车4.1")) {
                        // Same position sources as the SOS case, but here the converted
                        // coordinates go straight to FenceActivity. The extras are named "lat" and
                        // "lon", not "lng" as in the surroundings case.
                        if(aoDuoViewModel.getAoduoCarStauts(0L).getValue()==null||aoDuoViewModel.getAoduoCarStauts(0L).getValue().getData() == null) {
                            showMessage("尚未获取到车辆定位");
                            return;
                        }
                        AoduoCarStatus aoduoCarStatus = aoDuoViewModel.getAoduoCarStauts(0L).getValue().getData();
                        LatLng latLng = BaiduUtils.gpsTranstoBaidu(aoduoCarStatus.getGps().getLat(), aoduoCarStatus.getGps().getLng());
                        Intent intent = new Intent(getContext(), FenceActivity.class);
                        intent.putExtra("lat", latLng.latitude);
                        intent.putExtra("lon", latLng.longitude);
                        startActivity(intent);
                    } else {
                        // Checks the coordinate strings for null before calling Tool.isEmpty, then
                        // parses them into the "lat" and "lon" extras for FenceActivity.
                        if (deviceViewModel.getActualMessageResult().getValue() != null && deviceViewModel.getActualMessageResult().getValue().getData() != null && deviceViewModel.getActualMessageResult().getValue().getData().getLat() != null && deviceViewModel.getActualMessageResult().getValue().getData().getLng() != null && !Tool.isEmpty(deviceViewModel.getActualMessageResult().getValue().getData().getLat()) && !Tool.isEmpty(deviceViewModel.getActualMessageResult().getValue().getData().getLng())) {
                            Intent intent = new Intent(getContext(), FenceActivity.class);
                            intent.putExtra("lat", Double.parseDouble(deviceViewModel.getActualMessageResult().getValue().getData().getLat()));
                            intent.putExtra("lon", Double.parseDouble(deviceViewModel.getActualMessageResult().getValue().getData().getLng()));
                            startActivity(intent);
                        } else {
                            showMessage("尚未获取到车辆定位");
                        }
                    }
                }
                break;
            case R.id.ll_note: //通知设置
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车无法不能设置报警通知");
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能设置报警通知");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    startActivity(new Intent(getContext(), NotificationActivity.class));
                }
                break;
            case R.id.ll_record: //行车记录
                // When the SD-card check returns false nothing opens here; a grant reported to
                // onRequestPermissionsResult under 11005 opens the same activity.
                if (AppPermission.checkSdCard(this)) {
                    startActivity(new Intent(getContext(), com.jieli.camera168.ui.MainActivity.class));
                }
                break;
        }
    }

    /**
     * Confirmation-only dialog, shown by the SOS observer when the alarm request returns code 0;
     * its only button dismisses it.
     */
    private void showSuccess() {
        SignDialog dialog = new SignDialog(getActivity());
        dialog.setConfirmText("确定");
        dialog.setTitle("提示");
        dialog.setContent("求救信息已发送成功");
        dialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Lists the car number (a placeholder text when it is empty), the logged-in username and the
     * geocoded address. It reads getCarDefault and getDeviceDefault without a null check and is
     * reached only through the SOS click path, after Permission.check has passed. Confirming
     * dismisses the dialog, then sends the alarm for the default device id, and the reply arrives
     * through the getSosAlarmResult observer.
     */
    private void showSOS(String address) {
        SignDialog dialog = new SignDialog(getActivity());
        dialog.setConfirmText("确定");
        dialog.setTitle("确认发送求救信息");
        dialog.setContent("车牌号: " + (!Tool.isEmpty(getCarDefault().getCarNum()) ? getCarDefault().getCarNum() : "车牌号未设置") + "\n手机号:  " + getMyAppliaction().getUserDatas().getUsername() + "\n我的位置:  " + address);
        dialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
                deviceViewModel.sendSosAlarm(getDeviceDefault().getId());
            }
        });
        dialog.show();
    }


    /**
     * Calls only the superclass, so showing or hiding the tab does not refresh any data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void initData() {
        // Must run before initListener, which sets the reverse-geocode listener on this instance.
        geoCoder = GeoCoder.newInstance();
    }

    @Override
    public void initUI() {


    }

    @Override
    public void initViewModel() {
        // The observer is bound to the fragment lifecycle. Code 0 counts as success and shows the
        // success dialog; any other code shows the message returned with it.
        deviceViewModel.getSosAlarmResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                if (stringBaseRespose.getCode() == 0) {
                    showSuccess();
                } else {
                    showMessage(stringBaseRespose.getMsg());
                }

            }
        });
        // A reply with code 0 and shop data fills the address, company name, phone and logo. Code
        // 0 without data falls back to resource defaults. Any other code leaves the tab as it was.
        carViewModel.getCarShopResult().observe(this, new Observer<BaseRespose<CarShop>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<CarShop> carShopBaseRespose) {
                if (carShopBaseRespose.getCode() == 0) {
                    if (carShopBaseRespose.getData() != null) {
                        CarShop carShop = carShopBaseRespose.getData();
                        tvLocation.setText(carShop.getAddress());
                        // tv4sText changes to the fixed label only when the company name contains
                        // the given substring; otherwise it keeps the text from the layout.
                        if (carShop.getCompanyName() != null && carShop.getCompanyName().contains("远航")) {
                            tv4sText.setText("我的远航");
                        }
                        tv2.setText(carShop.getCompanyName());
                        // An empty shop phone keeps the earlier phone value, which can still be
                        // null.
                        if (!Tool.isEmpty(carShop.getPhone())) {
                            phone = carShop.getPhone();
                        }
                        if (!Tool.isEmpty(carShop.getLogo())) {
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(Tool.getViewWidth(iv4s), Tool.getViewHeight(iv4s)).dontAnimate();
                            // The shop's logo value is a path appended to a fixed base address to
                            // form the image request.
                            Glide.with(getContext()).load("https://static.example/" + carShop.getLogo()).apply(options).into(iv4s);
                        }
                        if (!Tool.isEmpty(carShop.getStorePicture())) {
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
                        }
                    } else {
                        // Defaults from resources: the company name, the support phone and a
                        // built-in 4S image.
                        tv2.setText(getResources().getString(R.string.company));
                        phone = getResources().getString(R.string.phone);
                        iv4s.setImageDrawable(getResources().getDrawable(R.drawable.car_service_4s));
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        ll4s.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        llAround.setOnClickListener(this);
        llCarshare.setOnClickListener(this);
        llContact.setOnClickListener(this);
        llManager.setOnClickListener(this);
        llLock.setOnClickListener(this);
        llSafeguard.setOnClickListener(this);
        llRescue.setOnClickListener(this);
        llWebchat.setOnClickListener(this);
        llNote.setOnClickListener(this);
        llsos.setOnClickListener(this);
        llSecurity.setOnClickListener(this);
        llDaily.setOnClickListener(this);
        llExmination.setOnClickListener(this);
        llBreakRule.setOnClickListener(this);
        llFast.setOnClickListener(this);
        llRecord.setOnClickListener(this);
        // Only the reverse callback is used. A non-null result with a non-empty address goes to
        // showSOS as address plus "," plus the semantic description; for example, an address "A
        // Road" and a description "near B" give "A Road,near B". A null result or an empty address
        // shows nothing.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null) {
                    if (reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress()))
                        showSOS(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                }
            }
        });
    }

    /**
     * Rescue dialog at 80% of the screen width. Its call text dials the current phone value and
     * then dismisses the dialog.
     */
    private void rescue() {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        int width = getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rescue, null, false);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_call);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemIntentUtils.call(ServiceFragment.this, phone);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder before the superclass teardown, so no reverse-geocode callback
        // arrives after this point.
        geoCoder.destroy();
        super.onDestroy();
    }
}
