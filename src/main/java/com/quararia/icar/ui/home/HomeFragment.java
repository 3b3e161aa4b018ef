/*
 * Shows the default car on a Baidu map with a status-and-actions info window, plus remote-control,
 * photo and air-purifier controls for the current device. Location data arrives through the
 * LiveData observers registered in initViewModel. Device responses, or a separate status feed for
 * the "手机控车4.1" type, move one car marker and request a reverse geocode. The geocoder callback
 * then fills the address and pins the info window to that marker. currentSelected holds a CAR or
 * PERSON mode that decides whether updates follow the car or the user. A repeating RxTimer
 * re-requests the location, and clicks route through onClick into helpers that open screens,
 * toggle map layers or send commands.
 */
package com.quararia.icar.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ControlAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.FindCarDialog;
import com.quararia.icar.customview.PurifierWindow;
import com.quararia.icar.customview.PwdEditText;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.ActualMessage;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Control;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.garage.GarageActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CodeUtils;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.GridItemDecoration;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick handles every view registered in initListener, dispatching by view id; the
 * InitInterface steps are called in sequence from onCreateView.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, InitInterface {
    /**
     * Set by the map-loaded callback; showInfoWindow uses it to choose between icon-height offset
     * with projection-based centring and a fixed -47 offset.
     */
    private boolean isMapLoaded = false;
    @Inject
    CarViewModel carViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    CommandViewModel commandViewModel;
    @Inject
    UserViewModel userViewModel;
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @Inject
    InsuranceViewModel insuranceViewModel;
    @Inject
    OtherApiViewModel otherApiViewModel;

    LottieAnimationView animationView;
    private Dialog signDialog;
    TextView tvClose;
    TextView tvCarChange;
    TextView tvControl;
    ImageView ivBaseStation;
    ImageView ivTraffic;
    ClickImageView ivSwitchmap;
    ImageView ivFullmap;
    ClickImageView ivLocation;
    PurifierWindow purifierWindow;
    ImageView animationViewLoading;
    ClickImageView ivFindcar;
    LinearLayout funcView;
    PwdEditText pwdEditText;

    private TextView tvSpeed;
    private TextView tvStatus;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvLocationWay;
    private TextView tvEquipNum;
    private ConstraintLayout containerTitle;
    private TextView tvTrack;
    private TextView tvAlarm;
    private TextView tvCloud;
    private TextView tvRecord;
    private TextView tvOnlineStatus;
    private TextView tvInsuranceStatus;
    RoundButton rbtStartTime;
    private TextView tvRescue;
    CardView positionLoading;
    CardView cvControl;
    CardView cvTakePhoto;
    RecyclerView rv;
    private TextView tvShare;
    private LatLng personLatLng;
    private Marker personMarker;

    /**
     * Timeout for a pending photo upload. The previous timer is cancelled before each new photo
     * request, and onDestroy cancels it.
     */
    private RxTimer commandTimer;
    /**
     * Created on the first device update only, so later device changes don't start extra polls;
     * cancelled in onDestroy.
     */
    private RxTimer rxTimer;

    TextView tvUploading;
    ImageView ivUploading;
    ConstraintLayout containerUploadSuccess;

    private ControlAdapter controlAdapter;
    private LocationClient mLocationClient = null;
    private BitmapDescriptor icon_person = BitmapDescriptorFactory
            .fromResource(R.drawable.map_user_location_icon);
    private BitmapDescriptor icon_car = BitmapDescriptorFactory
            .fromResource(R.drawable.map_car_icon);
    TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    private FindCarDialog findCarDialog;

    TextView textView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The info window content is a separate view, shown by BaiduMap through InfoWindow rather
        // than added to this layout. initUI looks up the status and action views inside it, so
        // this inflate must come before initUI.
        infoView = getActivity().getLayoutInflater().inflate(R.layout.layout_infowindow, container, false);

        MainActivity activity = (MainActivity) getActivity();
        // Registered here and unregistered in onDestroyView, so event() receives messages only
        // while the view exists.
        EventBus.getDefault().register(this);
        DaggerAppComponent.builder().appModule(new AppModule(activity)).build().inject(this);

        // Order matters. initData creates mGeoCoder, initUI creates controlAdapter and mBaiduMap,
        // and initListener attaches listeners to all three. initViewModel comes last because its
        // observers write to views found in initUI.
        initData();
        initUI();
        initListener();
        initViewModel();
        findCarDialog = new FindCarDialog(getContext(), view);
        return view;
    }

    @Override
    public void initListener() {
        tvControl.setOnClickListener(this);
        ivBaseStation.setOnClickListener(this);
        ivFindcar.setOnClickListener(this);
        ivFullmap.setOnClickListener(this);
        ivSwitchmap.setOnClickListener(this);
        ivTraffic.setOnClickListener(this);
        animationView.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvCloud.setOnClickListener(this);
        containerUploadSuccess.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvAlarm.setOnClickListener(this);
        tvTrack.setOnClickListener(this);
        tvCarChange.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        tvRescue.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvInsuranceStatus.setOnClickListener(this);

        // Each callback dereferences getDeviceDefault() directly, so a default device must exist;
        // sendCommand is the only path here that checks for null.
        purifierWindow.setOnButtonClick(new PurifierWindow.OnButtonClick() {
            @Override
            public void onConfirm(String appointTime) {
                animationView.playAnimation();
                // Sends command "18" with the appointment time, shows the label as HH:mm, and
                // calls setMode(true, ...) with the panel's current mode.
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "18", appointTime);
                if (rbtStartTime.getVisibility() == View.GONE)
                    rbtStartTime.setVisibility(View.VISIBLE);
                rbtStartTime.setText("将于" + DateUtils.dateFormat(appointTime, "HH:mm") + "启动");
                purifierWindow.setMode(true, purifierWindow.getMode());
            }

            @Override
            public void oncancel() {
                // Cancels through sendCommand with "19", so a missing device shows a message
                // instead of sending. It then resets the panel, hides the label and stops the
                // animation.
                sendCommand("19");
                purifierWindow.setMode(false, purifierWindow.getMode());
                rbtStartTime.setVisibility(View.GONE);
                animationView.cancelAnimation();
            }

            @Override
            public void onChangeMode(String mode) {
                // Each gear maps to an animation asset and a command-17 argument: "1" gives
                // comfort.json and "1", "1.5" gives fresh.json and "2", "2" gives strong.json and
                // "3". Any other value sends nothing but still sets looping.
                switch (mode) {
                    case "1":
                        animationView.setAnimation("comfort.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "17", "1");
                        break;
                    case "1.5":
                        animationView.setAnimation("fresh.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "17", "2");
                        break;
                    case "2":
                        animationView.setAnimation("strong.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "17", "3");
                        break;
                }
                animationView.loop(true);
            }
        });

        // Controls without isCheckPwd are sent at once. The others open a captcha dialog and are
        // sent only after a correct entry; on a mismatch the dialog stays open.
        controlAdapter.setOnItemClickListener(control -> {
            //其他按钮
            if (!control.isCheckPwd()) {
                sendCommand(control.getCode());
                return;
            }
            //需要验证的控制要通过验证码弹框
            Dialog pwdDialog = new Dialog(getContext(), R.style.MyDialog);
            View pwdView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_enter_pwd, null, false);
            pwdEditText = pwdView.findViewById(R.id.et_code);
            TextView tv_refresh = pwdView.findViewById(R.id.tv_refresh);
            ImageView iv_code = pwdView.findViewById(R.id.iv);
            // Tapping the image draws a new bitmap. The check below reads getCode() when input
            // finishes, not when the dialog opened.
            iv_code.setOnClickListener(v -> iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap()));
            pwdEditText.setOnInputFinishListener(string -> {
                // The match needs equal length and ignores case. With a code aB3d, the entry AB3D
                // passes, while AB3 and AB3DX fail.
                if (!Tool.isEmpty(string) && string.length() == CodeUtils.getInstance().getCode().length()
                        && string.toLowerCase().equals(CodeUtils.getInstance().getCode().toLowerCase())) {
                    sendCommand(control.getCode());
                    pwdDialog.dismiss();
                } else {
                    showMessage("验证码错误");
                }
            });

            iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap());

            pwdDialog.setContentView(pwdView);
            int width = getResources().getDisplayMetrics().widthPixels;

            Window dialogWindow = pwdDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The dialog is 80% of the screen width, so 1080 px gives 864 px; the height keeps the
            // layout's value.
            params.width = (int) (width * 0.8);
            dialogWindow.setAttributes(params);
            pwdDialog.show();
        });

        // Tapping the map closes the control panel if it is open, using the same downward
        // animation as funcView(). POI taps return false.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (funcView.getVisibility() == View.VISIBLE) {
                    funcView.setVisibility(View.GONE);
                    funcView.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.getAddress() == null
                        || "".equals(result.getAddress())) {
                } else {
                    tvAddress.setText(result.getAddress() + "," + result.getSematicDescription());
                    if (ivBaseStation.getTag() == null) {
                        tvLocationWay.setText(getString(R.string.location_gps));
                    } else {
                        tvLocationWay.setText(getString(R.string.location_base));
                    }
                    //展示地址信息以及infowindow
                    if (getCarDefault() != null && getCarDefault().isInteadCar()) {
                        showInfoWindow(mMarker);
                    } else {
                        // For cars other than isInteadCar ones, the window needs a default car, a
                        // device and a marker. If any is missing, remove() drops the marker and
                        // switches to PERSON mode.
                        if (getCarDefault() == null
                                || getDeviceDefault() == null
                                || mMarker == null) {
                            remove();
                        } else {
                            showInfoWindow(mMarker);
                        }
                    }
                }
            }
        });

        mBaiduMap.setOnMapLoadedCallback(() -> isMapLoaded = true);

        // Clicks alternate on infoView's tag. A non-null tag shows the last infoWindow and clears
        // the tag; a null tag hides the window and sets the tag. Nothing happens without a default
        // device.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            if (getDeviceDefault() != null) {
                if (infoView.getTag() != null) {
                    mBaiduMap.showInfoWindow(infoWindow);
                    infoView.setTag(null);
                } else {
                    mBaiduMap.hideInfoWindow();
                    infoView.setTag("tag");
                }
            }
            return false;
        });
    }

    /**
     * 发送伯道的控制命令
     *
     * @param code
     */
    public void sendCommand(String code) {
        // Shared entry for control and photo commands. With no default device it shows a message
        // and sends nothing; the outcome arrives in the getSendBodaoCommandResult observer.
        if (getDeviceDefault() == null) {
            showMessage("暂未获取到设备");
            return;
        }
        commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), code);
    }

    @Subscribe
    public void event(EventBusMessage<String> event) {
        // Code 1 returns to CAR mode, so the next location update reverse-geocodes the car again;
        // other codes are ignored.
        if (event.getCode() == 1) currentSelected = CAR;
    }

    /**
     * Holds CAR or PERSON and is compared with equals. CAR lets the location observers geocode and
     * pin the window. getPersonLocation sets PERSON, which lets the user LatLng observer draw the
     * person marker.
     */
    private String currentSelected = CAR;
    private static final String CAR = "car";
    private static final String PERSON = "person";

    @Override
    public void initUI() {
        tvControl.setClickable(false);
        Glide.with(getActivity()).load(R.mipmap.loading11).into(animationViewLoading);


        // These views belong to the separately inflated info window, so they are looked up by id
        // here rather than bound with the fragment view.
        tvTime = infoView.findViewById(R.id.tv_time);
        tvSpeed = infoView.findViewById(R.id.tv_speed);
        tvAddress = infoView.findViewById(R.id.tv_address);
        tvStatus = infoView.findViewById(R.id.tv_status);
        tvLocationWay = infoView.findViewById(R.id.tv_location_way);
        tvEquipNum = infoView.findViewById(R.id.tv_equipNum);
        containerTitle = infoView.findViewById(R.id.container_title);
        tvTrack = infoView.findViewById(R.id.tv_track);
        tvAlarm = infoView.findViewById(R.id.tv_alarm);
        tvCloud = infoView.findViewById(R.id.tv_cloud);
        tvRecord = infoView.findViewById(R.id.tv_record);
        tvOnlineStatus = infoView.findViewById(R.id.tv_online_status);
        tvInsuranceStatus = infoView.findViewById(R.id.tv_insurance_status);
        tvRescue = infoView.findViewById(R.id.tv_rescue);
        tvShare = infoView.findViewById(R.id.tv_share);

        controlAdapter = new ControlAdapter();
        rv.setAdapter(controlAdapter);
        // Spacing for the control grid; its column count is set later from the number of visible
        // controls.
        rv.addItemDecoration(new GridItemDecoration(20));

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
    }

    /**
     * Status feed for the "手机控车4.1" type. On code 0 it hides the loading card, places the car
     * marker and fills the window, always showing online and only the track action. Other codes
     * change nothing.
     */
    Observer<BaseRespose<AoduoCarStatus>> observer = new Observer<BaseRespose<AoduoCarStatus>>() {
        @Override
        public void onChanged(@Nullable BaseRespose<AoduoCarStatus> respose) {
            if (respose.getCode() == 0) {
                positionLoading.setVisibility(View.GONE);
                AoduoCarStatus actual = respose.getData();
                // GPS coordinates go through BaiduUtils.gpsTranstoBaidu here, while the other
                // location feed parses its lat/lng strings as given.
                LatLng latLng = BaiduUtils.gpsTranstoBaidu(actual.getGps().getLat(), actual.getGps().getLng());


                // A single car marker is kept: it is created on the first fix, moved afterwards,
                // and cleared by remove().
                if (mMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(icon_car)
                            .anchor(0.5f, 0.5f);
                    mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                } else {
                    mMarker.setPosition(latLng);
                }

                containerTitle.setBackground(getResources().getDrawable(R.drawable.shape_top_text));

                if (getCarDefault().getInsureDesc() != null) {
                    tvInsuranceStatus.setText(getCarDefault().getInsureDesc());
                } else {
                    tvInsuranceStatus.setText("");
                }
                tvEquipNum.setText(getDeviceDefault().getEquipNum());
                tvSpeed.setText(actual.getSpeed() + "  km/h");

                // In PERSON mode the marker still moves, but no geocode runs, so the window isn't
                // re-pinned.
                if (currentSelected.equals(CAR)) {
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                }

                tvOnlineStatus.setText(getString(R.string.device_online));
                tvTrack.setVisibility(View.VISIBLE);
                tvAlarm.setVisibility(View.GONE);
                tvRecord.setVisibility(View.GONE);
                tvCloud.setVisibility(View.GONE);
                tvTime.setText(DateUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", actual.getGps().getTime()));
            }
        }
    };

    @Override
    public void initViewModel() {
        //凹多车辆状态
        aoDuoViewModel.getAoduoCarStauts(0L).observe(this, observer);
        //车辆最新位置
        deviceViewModel.getActualMessageResult().observe(this, respose -> {
            // Location observer for all other device types. On code 0 it filters the response,
            // moves the car marker, then updates header colour, available actions, status texts
            // and, in CAR mode, the address.
            if (respose.getCode() == 0) {
                positionLoading.setVisibility(View.GONE);
                ActualMessage data = respose.getData();
                // After the loading card is hidden, updates with empty coordinates or no default
                // car are dropped before the map changes.
                if (Tool.isEmpty(data.getLat()) || Tool.isEmpty(data.getLng()) || getCarDefault() == null)
                    return;
                // Drops responses for another device. isInteadCar cars compare equipNum with
                // getDeviceNo(); other cars compare with the default device's equipNum when that
                // is known, and otherwise accept the response.
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        if (!data.getEquipNum().equals(getCarDefault().getInsteadCar().getDeviceNo()))
                            return;
                    } else {
                        if (getDeviceDefault() != null && getDeviceDefault().getEquipNum() != null) {
                            if (!getDeviceDefault().getEquipNum().equals(data.getEquipNum()))
                                return;
                        }
                    }
                }

                LatLng latLng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                if (mMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(icon_car)
                            .anchor(0.5f, 0.5f);
                    mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                } else {
                    mMarker.setPosition(latLng);
                }

                // 行驶方向
                if (!Tool.isEmpty(data.getHax())) {
                    // The heading is applied as 360 - hax, so hax 90 rotates the marker 270 and
                    // hax 0 gives 360.
                    mMarker.setRotate(360 - Float.valueOf(data.getHax()));
                }

                // An offline device gets the black header. An online one gets the isInteadCar
                // colour, else the isOthers shape, else the default shape.
                if (!data.getIsOnline().equals("在线")) {
                    containerTitle.setBackground(getResources().getDrawable(R.drawable.shape_top_text_black));
                } else {
                    if (getCarDefault().isInteadCar()) {
                        containerTitle.setBackground(getResources().getDrawable(R.drawable.color_insteadcar));
                    } else {
                        if (getCarDefault().isOthers()) {
                            containerTitle.setBackground(getResources().getDrawable(R.drawable.shape_otherscar));
                        } else {
                            containerTitle.setBackground(getResources().getDrawable(R.drawable.shape_top_text));
                        }
                    }
                }
                // Shared cars lose track and insurance clicks and the record and cloud actions.
                // isInteadCar cars keep track and alarm but lose insurance, record and cloud. Own
                // cars show record and cloud only when isXingchejilu() is true.
                if (getCarDefault().isOthers()) {
                    tvTrack.setClickable(false);
                    tvAlarm.setClickable(true);
                    tvRecord.setVisibility(View.GONE);
                    tvCloud.setVisibility(View.GONE);
                    tvInsuranceStatus.setClickable(false);
                } else if (getCarDefault().isInteadCar()) {
                    tvTrack.setClickable(true);
                    tvAlarm.setClickable(true);
                    tvInsuranceStatus.setClickable(false);
                    tvRecord.setVisibility(View.GONE);
                    tvCloud.setVisibility(View.GONE);
                } else {
                    tvAlarm.setClickable(true);
                    tvTrack.setClickable(true);
                    if (getDeviceDefault() != null) {
                        if (getDeviceDefault().getAbility() != null && getDeviceDefault().getAbility().isXingchejilu()) {
                            tvRecord.setVisibility(View.VISIBLE);
                            tvCloud.setVisibility(View.VISIBLE);
                        } else {
                            tvRecord.setVisibility(View.GONE);
                            tvCloud.setVisibility(View.GONE);
                        }
                    } else {
                        tvRecord.setVisibility(View.GONE);
                        tvCloud.setVisibility(View.GONE);
                    }
                    // Reached only for own cars. A fortification description equal to "设防" calls
                    // notifyData(true). Any other value, null included, calls notifyData(false)
                    // and makes the insurance text clickable.
                    if ("设防".equals(data.getEquinfo().getFortification().getDesc())) {
                        if (controlAdapter != null) {
                            controlAdapter.notifyData(true);
                        }
                    } else {
                        tvInsuranceStatus.setClickable(true);
                        if (controlAdapter != null) {
                            controlAdapter.notifyData(false);
                        }
                    }
                }

                if (getCarDefault().getInsureDesc() != null) {
                    tvInsuranceStatus.setText(getCarDefault().getInsureDesc());
                } else {
                    tvInsuranceStatus.setText("");
                }
                // This compares with the R.string.online resource, while the header colour and
                // isOnline() compare with the literal "在线".
                if (!data.getIsOnline().equals(getString(R.string.online))) {
                    tvOnlineStatus.setText(getString(R.string.device_offline));
                } else {
                    tvOnlineStatus.setText(getString(R.string.device_online));
                }
                tvEquipNum.setText(data.getEquipNum());
                tvSpeed.setText(data.getSpe() + "  km/h");


                // Shows the movement and fortification descriptions joined without a separator, or
                // "--" when either is null.
                if (data.getEquinfo().getMovement().getDesc() != null && data.getEquinfo().getFortification().getDesc() != null)
                    tvStatus.setText(data.getEquinfo().getMovement().getDesc() + data.getEquinfo().getFortification().getDesc());
                else
                    tvStatus.setText("--");

                // A T in the time becomes two spaces, so yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd
                // HH:mm:ss; other values, null included, are shown as given.
                if (data.getPositionTime() != null && data.getPositionTime().contains("T")) {
                    tvTime.setText(data.getPositionTime().replace("T", "  "));
                } else {
                    tvTime.setText(data.getPositionTime());
                }

                if (currentSelected.equals(CAR)) {
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                }
            } else {
                // A failed response removes the marker and switches to PERSON mode, unless the
                // message is "没有这个设备", which keeps the current marker.
                if (!respose.getMsg().equals("没有这个设备")) {
                    remove();
                }
            }
        });

        // After a successful command the location is requested at once, so the map doesn't wait
        // for the next poll; failures show the server message.
        commandViewModel.getSendBodaoCommandResult().observe(this, commandRespose -> {
            if (commandRespose.getCode() == 0) {
                ToastUtils.Tshort(getActivity(), getString(R.string.device_code_success));
                getDeviceLocation(false);
            } else {
                showMessage(commandRespose.getMsg());
            }
        });

        //净化器
        deviceViewModel.getPurifierDataResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                // A null gear becomes "" because a switch on a null String throws
                // NullPointerException; "" then takes the default comfort.json branch.
                if (respose.getData().getGearPosition() == null)
                    respose.getData().setGearPosition("");
                switch (respose.getData().getGearPosition()) {
                    case "1":
                        animationView.setAnimation("comfort.json");
                        break;
                    case "1.5":
                        animationView.setAnimation("fresh.json");
                        break;
                    case "2":
                        animationView.setAnimation("strong.json");
                        break;
                    default:
                        animationView.setAnimation("comfort.json");
                        break;
                }
                animationView.loop(true);

                //预约启动时间
                if (respose.getData().getAppointTime() != null) {
                    // If the appointment is not before now, the HH:mm label is shown, the
                    // animation plays and setMode(true, gear) is called. A past appointment only
                    // hides the label.
                    if (!DateUtils.dateParse(respose.getData().getAppointTime(), "yyyy-MM-dd HH:mm:ss").before(new Date())) {
                        rbtStartTime.setText("将于" + DateUtils.dateFormat(respose.getData().getAppointTime(), "HH:mm") + "启动");
                        rbtStartTime.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                        purifierWindow.setMode(true, respose.getData().getGearPosition());
                    } else {
                        rbtStartTime.setVisibility(View.GONE);
                    }
                } else {
                    rbtStartTime.setVisibility(View.GONE);
                    // With no appointment, the label is hidden, a running animation is paused and
                    // setMode(false, gear) is called.
                    if (animationView.isAnimating()) animationView.pauseAnimation();
                    purifierWindow.setMode(false, respose.getData().getGearPosition());
                }
            }
        });

        //当前拿到的设备
        getMyAppliaction().getDeviceMediatorLiveData().observe(this, device -> {
            // Runs on each device change. With no device the marker is removed; then the location
            // for the current mode is fetched. The purifier button and controls are rebuilt from
            // the device's abilities and control list.
            if (getDeviceDefault() == null) remove();

            if (currentSelected.equals(CAR)) {
                getDeviceLocation(false);
            } else {
                getPersonLocation();
            }

            // Each tick calls getDeviceLocation, which reads the current default device, so one
            // timer serves every later device. Ticks pass false, so no permission messages appear.
            if (rxTimer == null) {
                rxTimer = new RxTimer();
                rxTimer.interval(15, number -> {
                    getDeviceLocation(false);
                });
            }


            // The purifier button is shown, and its state fetched, only when isIsqingchengqi() is
            // true.
            if (getDeviceDefault() != null) {
                if (getDeviceDefault().getAbility() != null && getDeviceDefault().getAbility().isIsqingchengqi()) {
                    animationView.setVisibility(View.VISIBLE);
                    deviceViewModel.getPurifierData(getDeviceDefault().getId());
                } else {
                    animationView.setVisibility(View.GONE);
                }

                // Collects visible, non-null controls. The first whose name contains "拍照" swaps
                // the control grid for the single photo card.
                if (getDeviceDefault().getControl() != null && getDeviceDefault().getControl().size() > 0) {
                    List<Control> controlList = new ArrayList<>();
                    for (Control control : getDeviceDefault().getControl()) {
                        if (control != null && control.isVisibility()) {
                            controlList.add(control);
                            if (control.getName().contains("拍照")) {
                                //只显示拍照功能按钮
                                cvTakePhoto.setVisibility(View.VISIBLE);
                                // Checks run in order: a location result with data, an online
                                // device, and no pending upload, judged by the label text. Then
                                // the timeout is armed, the label marked uploading, the code sent
                                // and the loading image shown.
                                cvTakePhoto.setOnClickListener(v -> {
                                    if (deviceViewModel.getActualMessageResult().getValue() != null
                                            && (deviceViewModel.getActualMessageResult().getValue()).getData() != null) {
                                        if (isOnline()) {
                                            if (!tvUploading.getText().equals(getString(R.string.device_uploading))) {
                                                if (commandTimer != null) {
                                                    commandTimer.cancel();
                                                }
                                                commandTimer = new RxTimer();
                                                // On its first tick the timer resets a label still
                                                // reading uploading back to the take-photo text and
                                                // icon, then cancels itself.
                                                commandTimer.interval(180, (i) -> {
                                                    if (tvUploading.getText().equals(getString(R.string.device_uploading))) {
                                                        tvUploading.setText(getString(R.string.device_take_photo));
                                                        Glide.with(this)
                                                                .load(R.drawable.remote_shot)
                                                                .into(ivUploading);
                                                    }
                                                    commandTimer.cancel();
                                                });
                                                tvUploading.setText(getString(R.string.device_uploading));
                                                sendCommand(control.getCode());
                                                Glide.with(this).load(R.mipmap.loading11).into(ivUploading);
                                            } else {
                                                showMessage(getString(R.string.device_uploading));
                                            }
                                        } else {
                                            showMessage("设备不在线");
                                        }
                                    } else {
                                        showMessage("暂未获取到设备");
                                    }
                                });
                                cvControl.setVisibility(View.GONE);
                                // Returning here skips the grid setup: later controls are neither
                                // collected nor passed to the adapter, and the control card stays
                                // hidden.
                                return;
                            }
                        }
                    }
                    cvTakePhoto.setVisibility(View.GONE);
                    cvControl.setVisibility(View.VISIBLE);
                    //根据控制的个数动态调整界面
                    int controlSize = controlList.size();
                    // Columns follow the control count: 5 or more gives 3, exactly 4 gives 2, 1 to
                    // 3 give that many, and 0 gives max(0, 1) = 1, since GridLayoutManager rejects
                    // a span of 0.
                    if (controlSize >= 5) {
                        //五个及以上控制显示三列
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    } else {
                        if (controlSize == 4) {
                            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        } else {
                            rv.setLayoutManager(new GridLayoutManager(getContext(), Math.max(controlSize, 1)));
                        }
                    }
                    controlAdapter.addData(controlList);
                }
            }
        });

        getMyAppliaction().getCarMediatorLiveData().observe(this, (car -> updateCarInfo(car)));

        // Stores the result's car, customer and product as the defaults in one step.
        userViewModel.getCustomerInfoResult().observe(HomeFragment.this, customerResult -> {
            setCarDefault(customerResult.getCar());
            setCustomerDefalut(customerResult.getCustomer());
            setDeviceDefault(customerResult.getProduct());
        });

        //用户经纬度
        userViewModel.getLatLng().observe(this, latLng -> {
            // The newest user position is always stored, but drawn only in PERSON mode or before
            // any car location has arrived.
            this.personLatLng = latLng;
            if (currentSelected.equals(PERSON) || deviceViewModel.getActualMessageResult().getValue() == null) {
                // The first position adds the person marker and animates there at zoom 16; later
                // positions only move the marker.
                if (personMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(personLatLng)
                            .icon(icon_person)
                            .anchor(0.5f, 0.5f)
                            .rotate(0);
                    personMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(personLatLng, 16));
                } else {
                    personMarker.setPosition(personLatLng);
                }
            }
        });
    }
    private Marker mMarker;

    /**
     * Removes the car marker and hides its window if one exists. It then always calls
     * getPersonLocation, even with no marker.
     */
    private void remove() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
            mBaiduMap.hideInfoWindow();
        }
        getPersonLocation();
    }

    @Override
    public void initData() {
        mGeoCoder = GeoCoder.newInstance();
    }

    //启动定位
    private void initLocationClient() {
        ((MainActivity) getActivity()).initLocationClient();
    }

    private void funcView() {
        if (funcView.getVisibility() == View.VISIBLE) {
            funcView.setVisibility(View.GONE);
            funcView.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            funcView.setVisibility(View.VISIBLE);
            funcView.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    private View infoView;
    private InfoWindow infoWindow;

    /**
     * Sets infoView's tag so marker clicks stay in step with the shown window, then pins the
     * window and recentres the map.
     */
    private void showInfoWindow(Marker marker) {
        infoView.setTag("tag");
        if (isMapLoaded) {
            mBaiduMap.hideInfoWindow();
            // The window sits one icon height above the marker position.
            infoWindow = new InfoWindow(infoView, marker.getPosition(), -marker.getIcon().getBitmap().getHeight());
            mBaiduMap.showInfoWindow(infoWindow);


            // The marker's screen point moves up 2 icon heights for the "手机控车4.1" type and 5
            // otherwise; with a 40 px icon that is 80 or 200 px. Centring on that point leaves the
            // marker below centre, with room for the window.
            Point point = mBaiduMap.getProjection().toScreenLocation(marker.getPosition());
            if (getDeviceDefault() != null && getDeviceDefault().getType().equals("手机控车4.1")) {
                point.y -= marker.getIcon().getBitmap().getHeight() * 2;
            } else {
                point.y -= marker.getIcon().getBitmap().getHeight() * 5;
            }

            LatLng target = mBaiduMap.getProjection().fromScreenLocation(point);
            setMapCenter(target);
        } else {
            // Before the map-loaded callback, the window uses a fixed -47 offset and the map
            // simply animates to the marker.
            infoWindow = new InfoWindow(infoView, marker.getPosition(), -47);
            mBaiduMap.showInfoWindow(infoWindow);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /**
     * 把地图中心移到指定位置
     *
     * @param latLng
     */
    private void setMapCenter(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 获取用户当前所在位置
     */
    public void getPersonLocation() {
        // Starts location through MainActivity while mLocationClient is null. It enters PERSON
        // mode and recentres on the last user position if one is known.
        if (mLocationClient == null) {
            initLocationClient();
        }
        currentSelected = PERSON;
        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_car_location_btn));
        if (personLatLng != null)
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(personLatLng));
    }

    /**
     * 获取设备位置
     * showPermissionMsg  为true通知用户没权限，为false则不通知
     */
    public void getDeviceLocation(boolean showPermissionMsg) {
        // Picks the request by device and car kind: the "手机控车4.1" type uses the status feed;
        // isInteadCar, shared and own cars each use their own DeviceViewModel lookup. Results
        // arrive in the initViewModel observers. showPermissionMsg controls whether refusals show
        // messages.
        if (getDeviceDefault() != null && getDeviceDefault().getType().equals("手机控车4.1")) {
            aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue());
            ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_user_location_btn));
            return;
        }
        if (getCarDefault() != null) {
            if (getCarDefault().isInteadCar()) {
                // The loading card appears only before the first location result, so periodic
                // polls don't show it again.
                if (deviceViewModel.getActualMessageResult().getValue() == null)
                    positionLoading.setVisibility(View.VISIBLE);
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_user_location_btn));
                InsteadCar insteadCar = getCarDefault().getInsteadCar();
                // Each lookup passes true while the base-station tag is null and false once it is
                // set.
                if (ivBaseStation.getTag() == null) {
                    deviceViewModel.findInsteadCarActualMessage(insteadCar.getId(), true, insteadCar.getBookingorderId());
                } else {
                    deviceViewModel.findInsteadCarActualMessage(insteadCar.getId(), false, insteadCar.getBookingorderId());
                }
            } else if (getCarDefault().isOthers()) {
                if (getDeviceDefault() != null) {
                    if (deviceViewModel.getActualMessageResult().getValue() == null)
                        positionLoading.setVisibility(View.VISIBLE);
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_user_location_btn));
                    if (ivBaseStation.getTag() == null) {
                        deviceViewModel.findShareActualMessage(getDeviceDefault().getId(), true);
                    } else {
                        deviceViewModel.findShareActualMessage(getDeviceDefault().getId(), false);
                    }
                } else {
                    getPersonLocation();
                    if (showPermissionMsg)
                        showMessage(getString(R.string.sharecar_no_device));
                }
            } else {
                // For own cars the request is made only if Permission.check passes.
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), showPermissionMsg)) {
                    if (deviceViewModel.getActualMessageResult().getValue() == null)
                        positionLoading.setVisibility(View.VISIBLE);
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_user_location_btn));
                    if (ivBaseStation.getTag() == null) {
                        deviceViewModel.findActualMessage(getDeviceDefault().getId(), true);
                    } else {
                        deviceViewModel.findActualMessage(getDeviceDefault().getId(), false);
                    }
                }
            }
        } else {
            // With no default car, the check's result is ignored and nothing is requested.
            Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), showPermissionMsg);
        }
    }

    // 更新车辆信息
    private void updateCarInfo(Car car) {
        // An isInteadCar car shows its getCarNum(); other cars show their plate or the
        // no-licence-plate string; a null car clears the text.
        if (car != null) {
            if (car.isInteadCar()) {
                tvCarInfo.setText(car.getInsteadCar().getCarNum());
            } else {
                if (car.getCarNum() != null) {
                    tvCarInfo.setText(car.getCarNum());
                } else {
                    tvCarInfo.setText(getString(R.string.no_licence_plate));
                }
            }
        } else {
            tvCarInfo.setText("");
        }
    }

    TextView tvCarInfo;

    @Override
    public void onResume() {
        // The map view follows the fragment's lifecycle, and resuming also refreshes purifier
        // state for the default device.
        mMapView.onResume();
        if (getDeviceDefault() != null)
            deviceViewModel.getPurifierData(getDeviceDefault().getId());
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder and map view and cancels both timers, so no tick runs after
        // destruction.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }

        if (commandTimer != null) {
            commandTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_track:
                // isInteadCar cars open track without Permission.check, and all others must pass
                // it. The alarm case uses the same rule.
                if (getCarDefault() != null && getCarDefault().isInteadCar()) {
                    startActivity(new Intent(getActivity(), TrackSubsectionActivity.class));
                } else {
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                        startActivity(new Intent(getActivity(), TrackSubsectionActivity.class));
                    }
                }
                break;
            case R.id.tv_rescue:
                rescue();
                break;
            case R.id.tv_carChange: {
                Intent intent = new Intent(getActivity(), GarageActivity.class);
                intent.putExtra("back", true);
                startActivity(intent);
                break;
            }
            case R.id.iv_location:
                // Toggles mode: from CAR it moves to the user position. Otherwise it returns to
                // CAR and requests the car location with permission messages.
                if (currentSelected.equals(CAR)) {
                    getPersonLocation();
                } else {
                    currentSelected = CAR;
                    getDeviceLocation(true);
                }
                break;
            case R.id.container_upload_success:
                Intent intent1 = new Intent(getActivity(), OssFileActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_cloud:
                Intent intent2 = new Intent(getActivity(), OssFileActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_record:
                // Opens the camera screen once AppPermission.checkSdCard passes; a grant for
                // request code 11005 opens the same screen.
                if (AppPermission.checkSdCard(this)) {
                    Intent intent = new Intent(getActivity(), com.jieli.camera168.ui.MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_close:
                containerUploadSuccess.setVisibility(View.GONE);
                break;
            case R.id.iv_findcar:
                // Find-car needs a location result, a passing permission check and an existing car
                // marker, whose position the dialog receives.
                if (deviceViewModel.getActualMessageResult().getValue() != null) {
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                        if (mMarker != null) {
                            findCarDialog.show(mMarker.getPosition());
                        } else {
                            showMessage("尚未获取到车辆定位");
                        }
                    }
                } else {
                    showMessage("暂未获取到设备");
                }
                break;
            case R.id.iv_base_station:
                baseStation();
                break;
            case R.id.iv_fullmap:
                if (mMarker != null) {
                    fullMap();
                }
                break;
            case R.id.iv_traffic:
                showTraffic();
                break;
            case R.id.iv_switchmap:
                switchMap();
                break;
            case R.id.tv_alarm:
                if (getCarDefault() != null && getCarDefault().isInteadCar()) {
                    startActivity(new Intent(getActivity(), AlarmRecordActivity.class));
                } else {
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true))
                        startActivity(new Intent(getActivity(), AlarmRecordActivity.class));
                }
                break;
            // 净化器
            case R.id.animation_view:
                purifierWindow.showOrHide();
                break;
            case R.id.tv_control:
                // isInteadCar cars open their own control screen, and shared cars are refused
                // before any permission check. After the check, "手机控车4.1" opens the phone control
                // screen; other devices toggle the panel only when the latest location data says
                // online.
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        startActivity(new Intent(getContext(), InsteadCarControlActivity.class));
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不可远程控制");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    if (getDeviceDefault().getType().equals("手机控车4.1")) {
                        startActivity(new Intent(getActivity(), PhoneControlActivity.class));
                        return;
                    }
                    if (deviceViewModel.getActualMessageResult().getValue() == null) {
                        showMessage("尚未获取到设备");
                    } else {
                        if ((deviceViewModel.getActualMessageResult().getValue()).getData() != null) {
                            if (isOnline()) {
                                funcView();
                            } else {
                                showMessage(getString(R.string.device_offline));
                            }
                        } else {
                            showMessage("暂未获取到设备");
                        }
                    }
                }
                break;
            case R.id.tv_share:
                Intent intentShare = new Intent(getActivity(), GarageActivity.class);
                startActivity(intentShare);
                break;
            case R.id.tv_insurance_status:
                startActivity(new Intent(getActivity(), InsuranceSearchActivity.class));
                break;
            default:
                break;
        }
    }

    private void call() {
        // Dials only once CALL_PHONE is granted. Otherwise it requests the permission with code
        // 11007, and a grant calls this method again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 11007);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void rescue() {
        // A new dialog is built on each tap: 80% of screen width, wrap-content height. Its call
        // text dials and closes it.
        Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rescue, null, false);
        TextView tv_call = view.findViewById(R.id.tv_call);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);

        int width = getResources().getDisplayMetrics().widthPixels;

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (width * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 11005:
                // Only the first grant result is read; an empty array, as after a cancelled
                // request, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getContext(), com.jieli.camera168.ui.MainActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            case 11007:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    showMessage("请至权限中心打开本应用的定位访问权限");
                }
                break;
        }
    }

    private void baseStation() {
        // The tag is the toggle state: null means GPS and "check" means base station. Either way
        // the location is requested again, so the lookup flag and the geocode label follow the new
        // mode at once.
        String isbase = (String) ivBaseStation.getTag();
        if (isbase == null) {
            ivBaseStation.setImageDrawable(getResources().getDrawable(R.drawable.index_base_station_btn_on));
            ivBaseStation.setTag("check");
            getDeviceLocation(false);
        } else {
            ivBaseStation.setImageDrawable(getResources().getDrawable(R.drawable.index_base_station_btn_off));
            ivBaseStation.setTag(null);
            getDeviceLocation(false);
        }
    }

    private void fullMap() {
        if (mMarker != null) {
            Intent intent = new Intent(getContext(), PanoramaActivity.class);
            intent.putExtra("lat", mMarker.getPosition().latitude);
            intent.putExtra("lng", mMarker.getPosition().longitude);
            startActivity(intent);
        } else {
            showMessage("暂未获取到设备");
        }
    }

    private void showTraffic() {
        if (mBaiduMap.isTrafficEnabled()) {
            mBaiduMap.setTrafficEnabled(false);
            ivTraffic.setBackground(getResources().getDrawable(R.drawable.index_traffic_btn_off));
        } else {
            ivTraffic.setBackground(getResources().getDrawable(R.drawable.index_traffic_btn_on));
            mBaiduMap.setTrafficEnabled(true);
        }
    }

    private void switchMap() {
        if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        } else {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    private boolean isOnline() {
        // Callers must ensure the location result and its data are non-null. Only the literal "在线"
        // counts as online.
        ActualMessage data = (deviceViewModel.getActualMessageResult().getValue()).getData();
        String isOnline = data.getIsOnline();
        if (isOnline.equals("在线")) {
            return true;
        }
        return false;
    }

    public void signExpirationTime() {
        // The dialog is built once and reused; its contact text dials and closes it.
        if (signDialog == null) {
            signDialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_device_expiration, null, false);
            textView = view.findViewById(R.id.tv_contact);
            textView.setOnClickListener(v -> {
                call();
                signDialog.dismiss();
            });
            signDialog.setContentView(view);
            int width = getResources().getDisplayMetrics().widthPixels;

            Window dialogWindow = signDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Width and height are both 70% of screen width, so 1080 px gives a 756 x 756 px
            // window.
            params.width = params.height = (int) (width * 0.7);
            dialogWindow.setAttributes(params);
        }
        // Shown for a default device on a non-shared car when DateUtils.compareDate1 of today and
        // the service date returns -1, and not while already open. A non-null device requires a
        // non-null car here.
        if (getDeviceDefault() != null && !getCarDefault().isOthers()) {
            String serviceDate = getDeviceDefault().getServiceDate();
            if (DateUtils.compareDate1(DateUtils.getCurrentDate(), serviceDate) == -1) {
                if (!signDialog.isShowing())
                    signDialog.show();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown with a device, it asks for a location refresh and reloads
        // purifier state; hiding adds nothing.
        if (!hidden && getDeviceDefault() != null) {
            commandViewModel.sendRefreshLocation(getDeviceDefault().getId());
            deviceViewModel.getPurifierData(getDeviceDefault().getId());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Publishes each fix through userViewModel.getLatLng(), which the initViewModel observer turns
     * into the person marker.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();

            personLatLng = new LatLng(lat, lng);
            // setValue triggers that observer, which stores personLatLng and creates or moves the
            // marker.
            userViewModel.getLatLng().setValue(personLatLng);
        }
    }

    private MyLocationListener myListener = new MyLocationListener();

}
