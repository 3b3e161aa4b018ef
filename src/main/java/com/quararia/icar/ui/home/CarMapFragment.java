/*
 * Shows the default car on a Baidu map and keeps its position and status current.
 * getDeviceLocation picks a request by device type and by car kind (shared, instead-car or own).
 * The LiveData observers registered in initViewModel then place one shared car marker, move the
 * camera, fill the status panel and start a reverse geocode, whose listener writes the address.
 * The device observer starts a periodic refresh and builds either the remote-control grid or the
 * photo button from the device's controls. Command results trigger another refresh, and a person
 * marker follows the phone location. currentSelected decides whether the camera follows the car or
 * the person, and onCreateView must run initData, initUI, initListener and initViewModel in that
 * order because each step uses objects the earlier steps create.
 */
package com.quararia.icar.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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
import com.quararia.icar.model.PhotoStatus;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.garage.GarageActivity;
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
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements InitInterface, whose four init methods are called once from onCreateView rather than
 * by the framework.
 */
public class CarMapFragment extends BaseFragment implements InitInterface {

    /**
     * Values of currentSelected. With CAR, every car-position update recentres the camera and
     * reverse-geocodes the address. With PERSON, those steps are skipped and the camera is left to
     * the phone location.
     */
    private static final String CAR = "car";
    private static final String PERSON = "person";
    @BindView(R.id.textureMapView)
    TextureMapView mMapView;
    @Inject
    CommandViewModel commandViewModel;
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @Inject
    OtherApiViewModel otherApiViewModel;
    @BindView(R.id.tv_carInfo)
    TextView tvCarInfo;
    @BindView(R.id.tv_track)
    TextView tvTrack;
    @BindView(R.id.tv_carChange)
    TextView tvCarChange;
    @BindView(R.id.tv_onlineStatus)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.iv_recorder)
    ImageView ivRecorder;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_locationWay)
    TextView tvLocationWay;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.constraint2)
    ConstraintLayout cFunc;
    @BindView(R.id.constraint)
    ConstraintLayout cInfo;
    @BindView(R.id.constraint3)
    ConstraintLayout cTakePhoto;

    @BindView(R.id.tv_uploading)
    TextView tvUploading;
    @BindView(R.id.container_upload_success)
    ConstraintLayout containerUploadSuccess;
    /**
     * Control panel that tv_control toggles through funcView() and that a tap on empty map hides.
     */
    @BindView(R.id.ll)
    LinearLayout funcView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.iv_uploading)
    ImageView ivUploading;
    /**
     * Loading card shown only while no actual message has been received yet, and hidden by the
     * first successful actual-message or status response.
     */
    @BindView(R.id.cv_cqq)
    CardView positionLoading;
    /**
     * Label for a scheduled purifier start. It is shown after a time is confirmed or loaded as not
     * yet passed, and hidden on cancel or when the saved time is missing or in the past.
     */
    @BindView(R.id.rbtn_startTime)
    RoundButton rbtStartTime;
    @BindView(R.id.iv)
    ImageView animationViewLoading;

    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    /**
     * Set by the map-loaded callback. The screen-projection camera offset is applied only once
     * this is true; before that the camera simply centres on the marker.
     */
    private boolean isMapLoaded = false;
    /**
     * Single car marker shared by the actual-message observer and the status observer. Whichever
     * response arrives first creates it, and later ones only move it.
     */
    private Marker mMarker;
    private LocationClient mLocationClient = null;
    /**
     * Created on the first phone location, then only moved. It never changes the camera after that
     * first fix.
     */
    private Marker personMarker;
    private BitmapDescriptor icon_person = BitmapDescriptorFactory.fromResource(R.drawable.map_user_location_icon);
    private BitmapDescriptor icon_car = BitmapDescriptorFactory.fromResource(R.drawable.map_car_icon);
    private LatLng personLatLng;
    private MyLocationListener myListener = new MyLocationListener();
    private FindCarDialog findCarDialog;
    private ControlAdapter controlAdapter;
    MapSettingPopWindow mapSettingPopWindow;
    /**
     * rxTimer drives the periodic location refresh and is created once. commandTimer is the
     * photo-upload timeout and is replaced on each photo request. onDestroy cancels both.
     */
    private RxTimer rxTimer, commandTimer;
    private String currentSelected = CAR;
    private Dialog signDialog;
    TextView textView;
    PwdEditText pwdEditText;
    private String mode;
    /**
     * Chooses the location source flag passed to every actual-message request, and the GPS or
     * base-station label shown with the geocoded address.
     */
    private boolean isGpsLocation = true;

    @BindView(R.id.purifier_dialog)
    PurifierWindow purifierWindow;



    public static CarMapFragment newInstance() {
        return new CarMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_map, container, false);
        // unbinder is a BaseFragment field, so binding must happen before any view field below is
        // touched.
        unbinder = ButterKnife.bind(this, view);
        MainActivity activity = (MainActivity) getActivity();

        // View models are injected here, before initViewModel subscribes to their LiveData. The
        // AppModule gets the hosting MainActivity.
        DaggerAppComponent.builder()
                .appModule(new AppModule(activity))
                .build()
                .inject(this);
        // EventBus throws if the same subscriber registers twice, so the fragment registers only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Order matters: initListener dereferences mGeoCoder from initData, and mBaiduMap and
        // controlAdapter from initUI. initViewModel can trigger updates that use all three.
        initData();
        initUI();
        initListener();
        initViewModel();
        // Built after the view exists. Find-car clicks later show it at the car marker position.
        findCarDialog = new FindCarDialog(getContext(),view);
        return view;
    }

    @Override
    public void initListener() {
        // Sets isMapLoaded once tiles are ready, which enables the projection-based camera offset
        // used by the location observers.
        mBaiduMap.setOnMapLoadedCallback(() -> isMapLoaded = true);
        purifierWindow.setOnButtonClick(new PurifierWindow.OnButtonClick() {
            @Override
            public void onConfirm(String time) {
                // Without a default device, no purifier command can be addressed, so only a
                // message is shown and the animation and label stay unchanged.
                if (getDeviceDefault() == null) {
                    showMessage("暂未获取到设备");
                    return;
                }
                animationView.playAnimation();
                // Sends the device command with code "18", passing the picked time unchanged as
                // its argument.
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId(), "18",time);
                if(rbtStartTime.getVisibility()==View.GONE){
                    rbtStartTime.setVisibility(View.VISIBLE);
                }
                // The picked time is reformatted to hours and minutes by DateUtils.dateFormat for
                // the scheduled-start label.
                rbtStartTime.setText("将于"+DateUtils.dateFormat(time,"HH:mm")+"启动");
                purifierWindow.setMode(true,purifierWindow.getMode());
            }

            @Override
            public void oncancel() {
                // Cancel goes through sendCommand, which does its own default-device check, and
                // then resets the window mode, hides the label and stops the animation.
                sendCommand("19");
                purifierWindow.setMode(false,purifierWindow.getMode());
                rbtStartTime.setVisibility(View.GONE);
                animationView.cancelAnimation();

            }

            @Override
            public void onChangeMode(String mode) {
                if (getDeviceDefault() == null) {
                    showMessage("暂未获取到设备");
                    return;
                }
                // Maps the purifier gear string to an animation file and a command argument: "1"
                // gives "1", "1.5" gives "2" and "2" gives "3". Any other string sends nothing and
                // keeps the current animation.
                switch (mode){
                    case "1":
                        animationView.setAnimation("comfort.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId(), "17","1");
                        break;
                    case "1.5":
                        animationView.setAnimation("fresh.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId(), "17","2");
                        break;
                    case "2":
                        animationView.setAnimation("strong.json");
                        commandViewModel.sendBodaoCommand(getDeviceDefault().getId(), "17","3");
                        break;
                }
                // Looping is switched on even when the mode matched no case.
                animationView.loop(true);
            }
        });
        //监听控制控件
        controlAdapter.setOnItemClickListener(control -> {
            // Controls that need no check send their code at once. The others open a dialog and
            // send only after the typed code matches the generated image code.
            if (!control.isCheckPwd()) {
                sendCommand(control.getCode());
            } else {
                Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter_pwd, null, false);
                pwdEditText = view1.findViewById(R.id.et_code);
                ImageView iv = view1.findViewById(R.id.iv);
                // Tapping the image regenerates the code bitmap, and CodeUtils then holds the new
                // code used in the comparison below.
                iv.setOnClickListener(v -> {
                    Bitmap codeBitmap = CodeUtils.getInstance().createBitmap();
                    iv.setImageBitmap(codeBitmap);
                });
                pwdEditText.setOnInputFinishListener(text -> {
                    // Rejects empty input, a length mismatch or different text. The text
                    // comparison ignores case, so typing aB3d matches a code of AB3D. On a match,
                    // the command is sent and the dialog closes; otherwise it stays open.
                    if (Tool.isEmpty(text) || text.length() != CodeUtils.getInstance().getCode().length() || !text.toLowerCase().equals(CodeUtils.getInstance().getCode().toLowerCase())) {
                        showMessage("验证码错误");
                    } else {
                        sendCommand(control.getCode());
                        dialog.dismiss();
                    }
                });
                // Generates the first code before showing, so the listener always has a current
                // code to compare against.
                Bitmap codeBitmap = CodeUtils.getInstance().createBitmap();
                iv.setImageBitmap(codeBitmap);
                dialog.setContentView(view1);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // Dialog width is 80 percent of the screen width, for example 1080 px gives 864
                // px. The height is left as the layout gives it.
                params.width = (int) (screenWidth * 0.8);


                dialogWindow.setAttributes(params);


                dialog.show();
            }
        });


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the control panel with a slide-down animation. A tap
                // while the panel is hidden does nothing.
                if (funcView.getVisibility()==View.VISIBLE){
                    funcView.setVisibility(View.GONE);
                    funcView.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only non-empty addresses update the view, so a failed or empty reverse geocode
                // keeps the previous address text.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                    tvAddress.setText(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                    // The label reflects isGpsLocation at the moment the result arrives, not at
                    // the moment the request was made.
                    if (isGpsLocation) {
                        tvLocationWay.setText(getString(R.string.location_gps));
                    } else {
                        tvLocationWay.setText(getString(R.string.location_base));
                    }
                }
            }
        });

        mBaiduMap.setOnMapLoadedCallback(() -> isMapLoaded = true);
    }

    /**
     * Shared path for sending a code to the default device. Success and failure are reported by
     * the command-result observer in initViewModel.
     */
    public void sendCommand(String code) {
        if (getDeviceDefault() == null) {
            showMessage("暂未获取到设备");
            return;
        }
        commandViewModel.sendBodaoCommand(getDeviceDefault().getId(), code);
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe
    public void event(EventBusMessage<String> eventBusMessage) {
        // Event code 1 switches the camera back to following the car. The recentring happens on
        // the next car-position update, not here.
        if (eventBusMessage.getCode() == 1) {
            currentSelected = CAR;
        }

    }

    @Override
    public void initUI() {
        // Glide loads the loading image into the ImageView that overlays the position-loading
        // card.
        Glide.with(getActivity()).load(R.mipmap.loading11).into(animationViewLoading);
        mapSettingPopWindow = new MapSettingPopWindow(getContext());
        mapSettingPopWindow.setOnItemClickListener(new MapSettingPopWindow.OnItemClickListener() {
            @Override
            public void onLocationGps() {
                // Each source choice stores the flag and refreshes at once with isSave false, so
                // that path shows no save-related message.
                isGpsLocation = true;
                getDeviceLocation(false);

            }

            @Override
            public void onLocationBase() {
                isGpsLocation = false;
                getDeviceLocation(false);

            }

            @Override
            public void onTrafficChange() {
                // Toggles the traffic layer from its current state.
                if (mBaiduMap.isTrafficEnabled()) {
                    mBaiduMap.setTrafficEnabled(false);
                } else {
                    mBaiduMap.setTrafficEnabled(true);
                }

            }

            @Override
            public void onFullMap() {
                // Street view needs a car position, so it uses the marker's coordinates and shows
                // a message when no marker exists yet.
                if (mMarker != null){
                    Intent intent = new Intent(getContext(), PanoramaActivity.class);
                    intent.putExtra("lat", mMarker.getPosition().latitude);
                    intent.putExtra("lng", mMarker.getPosition().longitude);
                    startActivity(intent);
                }else {
                    showMessage("暂未获取到设备");
                }
            }

            @Override
            public void onMapTypeChange() {
                switchMap();
            }
        });
        // Created here so that initListener can attach its click listener and later updates can
        // call addData and notifyData.
        controlAdapter = new ControlAdapter();

        rv.setAdapter(controlAdapter);
        // Grid spacing of 20 is passed to GridItemDecoration. The layout manager is chosen later
        // from the number of visible controls.
        rv.addItemDecoration(new GridItemDecoration(20));
        // mBaiduMap exists only after this line, which is why initUI must precede initListener.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
    }

    @Override
    public void initViewModel() {
        //其他设备位置
        aoDuoViewModel.getAoduoCarStauts(0).observe(this, observer);
        // Main car-position handler. It drops responses without coordinates or a default car, and
        // responses for a device other than the current one. It then moves the marker and camera,
        // sets entry visibility by car kind, and fills the online, speed, status, time and address
        // fields.
        deviceViewModel.getActualMessageResult().observe(this, baseRespose -> {
            if (baseRespose.getCode() == 0) {
                positionLoading.setVisibility(View.GONE);
                ActualMessage actualMessage = baseRespose.getData();
                // Coordinates arrive as strings, and an empty latitude or longitude would make
                // parseDouble fail below, so such responses are ignored.
                if (Tool.isEmpty(actualMessage.getLat()) || Tool.isEmpty(actualMessage.getLng())||getCarDefault()==null) {
                    return;
                }
                // Drops stale responses after a car or device switch. For an instead-car, the
                // equipment number must equal the instead-car device number; otherwise it must
                // equal the default device's equipment number when that is known.
                if (getCarDefault()!=null){
                    if (getCarDefault().isInteadCar()) {
                        if(!actualMessage.getEquipNum().equals(getCarDefault().getInsteadCar().getDeviceNo())){
                            return;
                        }
                    }else if (getDeviceDefault()!=null&&getDeviceDefault().getEquipNum()!=null){
                        if (!getDeviceDefault().getEquipNum().equals(actualMessage.getEquipNum())){
                            return;
                        }
                    }

                }
                // Coordinates are used as parsed, with no conversion, unlike the status observer,
                // which converts GPS values first.
                LatLng sourceLatLng = new LatLng(Double.parseDouble(actualMessage.getLat()), Double.parseDouble(actualMessage.getLng()));


                if (mMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(sourceLatLng).icon(icon_car).anchor(0.5f, 0.5f);
                    mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                } else {
                    mMarker.setPosition(sourceLatLng);
                }
                // The heading is turned into a marker rotation of 360 minus its value; for
                // example, 90 becomes 270. An empty heading keeps the last rotation.
                if (!Tool.isEmpty(actualMessage.getHax())){
                    mMarker.setRotate(360.0F - Float.valueOf(actualMessage.getHax()));
                }
                // With the car selected and the map loaded, the camera centres on a screen point
                // three icon heights below the marker. With a 40 px icon, that is 120 px lower, so
                // the car sits 120 px above the centre.
                if (currentSelected.equals(CAR)) {
                    if (isMapLoaded) {
                        Point point = mBaiduMap.getProjection().toScreenLocation(mMarker.getPosition());
                        point.y += mMarker.getIcon().getBitmap().getHeight() * 3;
                        LatLng targetLatLng = mBaiduMap.getProjection().fromScreenLocation(point);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(targetLatLng);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    } else {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mMarker.getPosition()));

                    }

                }



                // Entry visibility and clickability depend on the car kind. Shared cars cannot
                // open the track; instead-cars get the control entry; own cars depend on device
                // abilities and fortification.
                tvAlarm.setVisibility(View.VISIBLE);
                cFunc.setVisibility(View.VISIBLE);
                if (getCarDefault().isOthers()) {
                    tvTrack.setClickable(false);
                    tvAlarm.setClickable(true);
                    ivRecorder.setVisibility(View.GONE);
                    tvCloud.setVisibility(View.GONE);

                } else if (getCarDefault().isInteadCar()) {
                    tvTrack.setClickable(true);
                    tvAlarm.setClickable(true);
                    tvControl.setVisibility(View.VISIBLE);
                    ivRecorder.setVisibility(View.GONE);
                    tvCloud.setVisibility(View.GONE);
                } else {

                    tvAlarm.setClickable(true);
                    tvTrack.setClickable(true);

                    // A device with the recorder ability shows both the cloud and recorder
                    // entries. A device for which isBeidouTianShi is true shows a different
                    // recorder icon and hides the function bar. Any other device hides both.
                    if (getDeviceDefault()!=null&&getDeviceDefault().getAbility() != null && getDeviceDefault().getAbility().isXingchejilu()) {
                        tvCloud.setVisibility(View.VISIBLE);
                        ivRecorder.setVisibility(View.VISIBLE);
                        ivRecorder.setImageResource(R.drawable.entry_gh_05);
                    } else if (getDeviceDefault()!=null&&getDeviceDefault().isBeidouTianShi()) {//北斗天视
                        ivRecorder.setVisibility(View.VISIBLE);
                        ivRecorder.setImageResource(R.drawable.entry_recorder_new);
                        cFunc.setVisibility(View.GONE);

                    } else {
                        ivRecorder.setVisibility(View.GONE);
                        tvCloud.setVisibility(View.GONE);
                    }
                    //设防状态下，控制面板为设防
                    if ("设防".equals(actualMessage.getEquinfo().getFortification().getDesc())) {
                        // Reached only when the fortification description equals the armed-state
                        // text. Any other description, including null, takes the branch that
                        // passes false to the adapter.
                        if (controlAdapter != null) {
                            controlAdapter.notifyData(true);
                        }
                    } else {
                        if (controlAdapter != null) {
                            controlAdapter.notifyData(false);
                        }
                    }
                }

                // Any online value other than the localized online string, for example an offline
                // value, is shown as offline.
                if (!actualMessage.getIsOnline().equals(getString(R.string.online))) {
                    tvOnlineStatus.setText(getString(R.string.device_offline));


                } else {
                    tvOnlineStatus.setText(getString(R.string.device_online));

                }
                // Speed is shown as sent, followed by km/h; no unit conversion is done.
                tvSpeed.setText(actualMessage.getSpe() + "  km/h");

                // Status joins the movement and fortification descriptions with no separator, and
                // falls back to "--" when either is null.
                if (actualMessage.getEquinfo().getMovement().getDesc() != null && actualMessage.getEquinfo().getFortification().getDesc() != null) {
                    tvStatus.setText(actualMessage.getEquinfo().getMovement().getDesc() + actualMessage.getEquinfo().getFortification().getDesc());

                } else {
                    tvStatus.setText("--");

                }
                // A time with a T separator is shown with the T replaced by two spaces. Other
                // values, including null, are concatenated as they are.
                if (actualMessage.getPositionTime() != null && actualMessage.getPositionTime().contains("T")) {
                    tvTime.setText("最新上报时间: " + actualMessage.getPositionTime().replace("T", "  "));

                } else {
                    tvTime.setText("最新上报时间: " + actualMessage.getPositionTime());

                }


                // Reverse geocoding runs only while the car is selected, so the address stays tied
                // to the car and not to the person.
                if (currentSelected.equals(CAR))
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(sourceLatLng));


            } else if (baseRespose.getMsg().equals("没有这个设备")) {

            } else {

            }


        });
        // After a successful command, the position is refreshed at once so that the panel shows
        // the resulting state.
        commandViewModel.getSendBodaoCommandResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                ToastUtils.Tshort(getActivity(), getString(R.string.device_code_success));

                getDeviceLocation(false);
            } else {
                showMessage(respose.getMsg());
            }
        });
        deviceViewModel.getPurifierDataResult().observe(this, listBaseRespose -> {
            if(listBaseRespose.getCode()==0){
                // A null gear is replaced by an empty string before the switch, because switching
                // on a null String throws; the empty value falls to the default animation.
                if(listBaseRespose.getData().getGearPosition()==null){
                    listBaseRespose.getData().setGearPosition("");
                }
                switch (listBaseRespose.getData().getGearPosition()){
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

                // A saved start time that is not before now, including exactly now, shows the
                // scheduled label and sets the window mode to on. A past time only hides the label
                // and leaves the mode unchanged.
                if(listBaseRespose.getData().getAppointTime()!=null){
                    if (!DateUtils.dateParse(listBaseRespose.getData().getAppointTime(),"yyyy-MM-dd HH:mm:ss").before(new Date())){
                        rbtStartTime.setText("将于"+DateUtils.dateFormat(listBaseRespose.getData().getAppointTime(),"HH:mm")+"启动");
                        rbtStartTime.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                        purifierWindow.setMode(true,listBaseRespose.getData().getGearPosition());
                    }else {
                        rbtStartTime.setVisibility(View.GONE);

                    }
                }else {
                    rbtStartTime.setVisibility(View.GONE);
                    if(animationView.isAnimating()){
                        animationView.pauseAnimation();
                    }
                    purifierWindow.setMode(false,listBaseRespose.getData().getGearPosition());
                }
            }
        });
        //设备体系设置监听
        getMyAppliaction().getDeviceMediatorLiveData().observe(this, device -> {

            // A null device hides the info panel and recorder entry, but the location request
            // below still runs and lets getDeviceLocation handle the missing device.
            if (device == null) {
                cInfo.setVisibility(View.GONE);
                ivRecorder.setVisibility(View.GONE);


            } else {
                cInfo.setVisibility(View.VISIBLE);
            }
            getDeviceLocation(false);
            // The periodic refresh starts once, on the first device emission. Later device changes
            // reuse the same timer, which reads the current default device each time it fires.
            if (rxTimer == null) {
                rxTimer = new RxTimer();
                rxTimer.interval(15, aLong -> {
                    getDeviceLocation(false);

                });
            }
            // Control and purifier setup is skipped entirely when the device or its ability object
            // is missing.
            if(getDeviceDefault()!=null&&getDeviceDefault().getAbility()!=null){
                if(getDeviceDefault().getAbility().isIsqingchengqi()){
                    animationView.setVisibility(View.VISIBLE);
                    deviceViewModel.getPurifierData(getDeviceDefault().getId());
                }else {
                    animationView.setVisibility(View.GONE);
                }
                if (getDeviceDefault() != null) {
                    // Keeps only non-null controls marked visible, in their original order.
                    if (getDeviceDefault().getControl() != null && getDeviceDefault().getControl().size() > 0) {
                        List<Control> newControls = new ArrayList<>();

                        for (Control control : getDeviceDefault().getControl()) {
                            if (control != null && control.isVisibility()) {
                                newControls.add(control);
                                // A visible control whose name contains the photo text switches
                                // the panel to the photo button instead of the control grid.
                                if (control.getName().contains("拍照")) {
                                    cTakePhoto.setVisibility(View.VISIBLE);
                                    cTakePhoto.setOnClickListener(v -> {
                                        // The photo needs a received actual message with data and
                                        // an online device; each missing condition shows its own
                                        // message.
                                        if (deviceViewModel.getActualMessageResult().getValue() != null && deviceViewModel.getActualMessageResult().getValue().getData() != null) {
                                            if (isOnline()) {
                                                // The button text doubles as the upload state. While
                                                // it shows the uploading text, further taps only
                                                // repeat that message.
                                                if (!tvUploading.getText().equals(getString(R.string.device_uploading))) {
                                                    if (commandTimer != null) commandTimer.cancel();
                                                    commandTimer = new RxTimer();
                                                    // Upload timeout: the first callback restores the
                                                    // take-photo text and icon if no result arrived,
                                                    // then cancels the timer, so it acts at most once.
                                                    commandTimer.interval(180, aLong -> {
                                                        if (tvUploading.getText().equals(getString(R.string.device_uploading))) {
                                                            tvUploading.setText(getString(R.string.device_take_photo));
                                                            Glide.with(this).load(R.drawable.remote_shot).into(ivUploading);

                                                        }
                                                        commandTimer.cancel();
                                                    });
                                                    // The text switches to uploading before the command
                                                    // is sent, so the sticky photo-status event can tell
                                                    // an upload in progress from an idle button.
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
                                    tvControl.setVisibility(View.GONE);
                                    // Returning here ends this observer call, so the grid layout,
                                    // adapter data and control entry below are left unset while
                                    // the photo button is used.
                                    return;
                                }
                            }
                        }

                        cTakePhoto.setVisibility(View.GONE);
                        tvControl.setVisibility(View.VISIBLE);
                        // The column count comes from the number of visible controls: 5 or more
                        // give 3 columns, 4 gives 2, 1 to 3 give one column per control, and 0
                        // gives 1, since GridLayoutManager rejects a span below 1. For example, 7
                        // controls form 3 columns.
                        int count = newControls.size();
                        if (count >= 5) {
                            rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        } else if (count == 4) {
                            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        } else {
                            rv.setLayoutManager(new GridLayoutManager(getContext(), Math.max(count, 1)));
                        }
                        controlAdapter.addData(newControls);
                    }


                }
            }

        });
        //爱车体系监听
        getMyAppliaction().getCarMediatorLiveData().observe(this, this::updateCarInfo);
        // Stores the car, customer and product from the customer-info response as the defaults
        // that the other observers and getDeviceLocation read.
        userViewModel.getCustomerInfoResult().observe(this, customerCarProduct -> {
            setCarDefault(customerCarProduct.getCar());
            setCustomerDefalut(customerCarProduct.getCustomer());
            setDeviceDefault(customerCarProduct.getProduct());
        });
        userViewModel.getLatLng().observe(this, latLng -> {
            personLatLng = latLng;

            // The person marker is drawn when the person is selected or before any car position
            // exists, so a phone fix can fill an otherwise empty map.
            if (currentSelected.equals(PERSON)||deviceViewModel.getActualMessageResult().getValue()==null) {
                LatLng targetLatLng = personLatLng;
                if (isMapLoaded) {
                    mBaiduMap.hideInfoWindow();
                    // the offset uses the car marker's icon, which may not exist yet
                    if (mMarker != null) {
                        Point point = mBaiduMap.getProjection().toScreenLocation(personLatLng);
                        point.y -= mMarker.getIcon().getBitmap().getHeight() * 3;
                        targetLatLng = mBaiduMap.getProjection().fromScreenLocation(point);
                    }

                }
                // Only the first fix adds the marker and animates to zoom 16 at the offset target.
                // Later fixes move the marker without moving the camera.
                if (personMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(personLatLng).icon(icon_person).anchor(0.5f, 0.5f).rotate(0);
                    personMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(targetLatLng, 16));
                } else {
                    personMarker.setPosition(personLatLng);
                }

            }
        });
    }

    @Override
    public void initData() {
        // Must exist before initListener attaches the reverse-geocode listener.
        mGeoCoder = GeoCoder.newInstance();
    }

    /**
     * Delegates location setup to the hosting MainActivity, which assumes the fragment is attached
     * to that activity.
     */
    private void initLocationClient() {
        ((MainActivity) getActivity()).initLocationClient();
    }

    /**
     * Toggles the control panel, sliding it down when hiding and into place when showing.
     */
    private void funcView(){
        if (funcView.getVisibility() == View.VISIBLE) {
            funcView.setVisibility(View.GONE);
            funcView.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            funcView.setVisibility(View.VISIBLE);
            funcView.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
    /**
     * Switches the camera to the person and recentres on the last known phone position. If none is
     * known yet, the next fix draws the marker.
     */
    public void getPersonLocation() {
        if (mLocationClient == null) {
            initLocationClient();
        }

        currentSelected = PERSON;
        // The location button shows the car icon while the person is selected, offering a switch
        // back to the car.
        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.car_place));

        if (personLatLng != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(personLatLng));

        }


    }

    /**
     * 获取设备定位
     */
    public void getDeviceLocation(boolean isSave) {
        // Devices of this type are read through the status request, whose result reaches the
        // observer field, instead of the actual-message requests below.
        if (getDeviceDefault()!=null&&getDeviceDefault().getType() != null && getDeviceDefault().getType().equals("手机控车4.1")) {
            aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId());
            ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.my_place));
            return;
        }
        if (getCarDefault() != null) {
            //代驾
            if (getCarDefault().isInteadCar()) {
                // The loading card appears only before the first actual message, so periodic
                // refreshes do not flash it.
                if (deviceViewModel.getActualMessageResult().getValue() == null) {
                    positionLoading.setVisibility(View.VISIBLE);

                }
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.car_place));
                InsteadCar insteadCar = getCarDefault().getInsteadCar();
                // The only difference between the two calls is the source flag taken from
                // isGpsLocation.
                if (isGpsLocation) {
                    deviceViewModel.findInsteadCarActualMessage(insteadCar.getId(), true, insteadCar.getBookingorderId());
                } else {
                    deviceViewModel.findInsteadCarActualMessage(insteadCar.getId(), false, insteadCar.getBookingorderId());
                }
            } else {
                //共享
                if (getCarDefault().isOthers()) {
                    // A shared car without a device falls back to the person view. The message
                    // appears only for user-triggered refreshes, where isSave is true.
                    if (getDeviceDefault()==null) {
                        getPersonLocation();
                        if (isSave) {
                            showMessage(getString(R.string.sharecar_no_device));
                        }
                        return;
                    }
                    if (deviceViewModel.getActualMessageResult().getValue() == null) {
                        positionLoading.setVisibility(View.VISIBLE);

                    }
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.my_place));
                    if (isGpsLocation) {
                        deviceViewModel.findShareActualMessage(getDeviceDefault().getId(), true);
                    } else {
                        deviceViewModel.findShareActualMessage(getDeviceDefault().getId(), false);
                    }

                } else {
                    //爱车
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), isSave)) {
                        // Runs only when Permission.check accepts the car and device; isSave is
                        // passed along to it.
                        if (deviceViewModel.getActualMessageResult().getValue() == null) {
                            positionLoading.setVisibility(View.VISIBLE);

                        }
                        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.my_place));
                        if (isGpsLocation) {
                            deviceViewModel.findActualMessage(getDeviceDefault().getId(), true);
                        } else {
                            deviceViewModel.findActualMessage(getDeviceDefault().getId(), false);
                        }
                    }

                }
            }
        } else {
            // With no default car, only Permission.check runs and no location is requested.
            Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), isSave);
        }
    }


    /**
     * 更新爱车信息
     */
    private void updateCarInfo(Car car) {
        // An instead-car shows the instead-car plate number. Own and shared cars show their plate
        // or a no-plate string, and a null car clears the text.
        if (car != null) {
            if (car.isInteadCar()) {
                tvCarInfo.setText(car.getInsteadCar().getCarNum());
            } else {
                if (car.getCarNum() != null)
                    tvCarInfo.setText(car.getCarNum());
                else
                    tvCarInfo.setText(getString(R.string.no_licence_plate));
            }
        } else {
            tvCarInfo.setText("");
        }
    }

    /**
     * 车辆定位自动刷新的监听
     */
    Observer observer = new Observer<BaseRespose<AoduoCarStatus>>() {
        @Override
        public void onChanged(@Nullable BaseRespose<AoduoCarStatus> aoduoCarStatusBaseRespose) {
            // Handles status responses for the device type handled through the status request.
            // Coordinates go through BaiduUtils.gpsTranstoBaidu before moving the shared car
            // marker. The camera, speed and address follow the same rules as the actual-message
            // observer.
            if (aoduoCarStatusBaseRespose.getCode() == 0) {
                positionLoading.setVisibility(View.GONE);
                AoduoCarStatus data = aoduoCarStatusBaseRespose.getData();
                LatLng sourceLatLng = BaiduUtils.gpsTranstoBaidu(data.getGps().getLat(), data.getGps().getLng());
                if (mMarker == null) {

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(sourceLatLng).icon(icon_car).anchor(0.5f, 0.5f);
                    mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                } else {
                    mMarker.setPosition(sourceLatLng);

                }

                // Same camera rule as the actual-message observer: three icon heights below the
                // marker once the map is loaded, otherwise centred directly on the marker.
                if (currentSelected.equals(CAR)) {

                    if (isMapLoaded) {
                        Point point = mBaiduMap.getProjection().toScreenLocation(mMarker.getPosition());
                        point.y += mMarker.getIcon().getBitmap().getHeight() * 3;
                        LatLng targetLatLng = mBaiduMap.getProjection().fromScreenLocation(point);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(targetLatLng);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    } else {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mMarker.getPosition()));

                    }
                }

                tvSpeed.setText(data.getSpeed() + "  km/h");

                if (currentSelected.equals(CAR))

                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(sourceLatLng));

                tvOnlineStatus.setText(getString(R.string.device_online));

                // For this device type the alarm entry, recorder and cloud entries are hidden, the
                // control entry (its own control screen) is shown, and the device is always shown
                // as online.
                tvTrack.setVisibility(View.VISIBLE);
                tvAlarm.setVisibility(View.GONE);
                tvControl.setVisibility(View.VISIBLE);
                ivRecorder.setVisibility(View.GONE);
                tvCloud.setVisibility(View.GONE);

                // The GPS time is formatted from a long value with the full date-time pattern,
                // unlike the string time of actual messages.
                tvTime.setText("最新上报时间: " + DateUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", data.getGps().getTime()));


            }
        }
    };

    //百度地图异步定位值的获取回调
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //获得百度地图的纬度和经度
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            // Stores the fix and publishes it through the user view model, whose LatLng observer
            // draws the person marker.
            personLatLng = new LatLng(latitude, longitude);

            userViewModel.getLatLng().setValue(personLatLng);
        }

    }

    @Override
    public void onResume() {
        // Reloads purifier data on every resume, so a schedule changed elsewhere is shown when the
        // fragment returns.
        mMapView.onResume();

        if (getDeviceDefault() != null) {
            deviceViewModel.getPurifierData(getDeviceDefault().getId());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases everything this fragment set up: the EventBus subscription, the geocoder, the
        // map view and both timers.
        EventBus.getDefault().unregister(this);
        if (mGeoCoder != null) mGeoCoder.destroy();

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (rxTimer != null) rxTimer.cancel();
        if (commandTimer != null) commandTimer.cancel();
        super.onDestroy();

    }


    @OnClick({R.id.iv_location, R.id.iv_layer,  R.id.tv_findCar, R.id.tv_track,R.id.animation_view,
            R.id.tv_carChange, R.id.tv_control, R.id.tv_close,R.id.iv_recorder,R.id.tv_alarm,R.id.bt_pic,R.id.container_upload_success})
    public void onClick(View view) {
        // Each case is wired through the OnClick list above. The upload-success container and the
        // picture button share one destination.
        switch (view.getId()) {
            case R.id.container_upload_success:
            case R.id.bt_pic:
                startActivity(new Intent(getActivity(),OssFileActivity.class));
                break;
            case R.id.animation_view:
                purifierWindow.showOrHide();
                break;
            // Instead-cars open alarm records without the permission check; other cars need
            // Permission.check to pass, with messages enabled.
            case R.id.tv_alarm:
                if (getCarDefault() != null && getCarDefault().isInteadCar()) {
                    startActivity(new Intent(getActivity(), AlarmRecordActivity.class));
                } else {
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true))
                        startActivity(new Intent(getActivity(), AlarmRecordActivity.class));

                }
                break;
            case R.id.iv_recorder:

                // The recorder guide opens only if the SD card check passes. The 11005 permission
                // result below opens the same screen once the permission is granted.
                if (AppPermission.checkSdCard(this)) {
                    Intent intent = new Intent(getActivity(), GuideRecorderActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_close:
                containerUploadSuccess.setVisibility(View.GONE);
                break;
            case R.id.iv_location:
                // The location button toggles the view. From the car it switches to the person;
                // from the person it switches back to the car and refreshes with isSave true, so
                // messages can be shown.
                if (currentSelected.equals(CAR)) {

                    getPersonLocation();
                } else {
                    currentSelected = CAR;
                    getDeviceLocation(true);
                }
                break;
            case R.id.iv_layer:
                // Shows the map settings window at the bottom of the fragment's root view.
                mapSettingPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);


                break;
            case R.id.tv_findCar:
                // Find-car needs a received actual message, a passing permission check and an
                // existing car marker, in that order.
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
            case R.id.tv_track:
                // Same rule as the alarm entry: instead-cars skip the permission check.
                if (getCarDefault() != null && getCarDefault().isInteadCar()) {
                    startActivity(new Intent(getActivity(), TrackSubsectionActivity.class));
                } else {
                    if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true))
                        startActivity(new Intent(getActivity(), TrackSubsectionActivity.class));
                }
                break;

            case R.id.tv_carChange:
                // The back extra is passed to the garage screen.
                Intent intent = new Intent(getActivity(), GarageActivity.class);
                intent.putExtra("back", true);
                startActivity(intent);
                break;
            case R.id.tv_control:

                // This unbraced if covers the whole instead-car and shared chain. With a null car,
                // control falls through to the permission check below.
                if (getCarDefault() != null)

                    if (getCarDefault().isInteadCar()) {
                        startActivity(new Intent(getContext(), InsteadCarControlActivity.class));
                        return;
                    } else if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不可远程控制");
                        return;
                    }

                //爱车
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    // The device type string selects the control screen. The other types use the
                    // in-place panel, which needs an actual message with data and an online
                    // device.
                    if ("手机控车4.1".equals(getDeviceDefault().getType())) {//通过设备类型选择控车协议
                        startActivity(new Intent(getActivity(), PhoneControlActivity.class));
                    } else {
                        if (deviceViewModel.getActualMessageResult().getValue() == null) {
                            showMessage("尚未获取到设备");
                            return;
                        }

                        if (deviceViewModel.getActualMessageResult().getValue().getData() != null) {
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
            default:
                break;

        }
    }

    /**
     * Requests the call permission with code 11007 when it is missing. The result handler calls
     * back into this method once the permission is granted.
     */
    private void call() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 11007);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "4000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes match those used to ask for each permission. An empty result array counts
        // as denied.
        switch (requestCode) {
            case 11007:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    showMessage("请至权限中心打开本应用的定位访问权限");
                }
                break;
            case 11005:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), GuideRecorderActivity.class));
                } else {
                    ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            default:
                break;

        }
    }

    private void switchMap() {
        // Toggles between map types 1 and 2; any type other than 1 becomes 1.
        if (mBaiduMap.getMapType() == 1) {
            mBaiduMap.setMapType(2);
        } else {
            mBaiduMap.setMapType(1);
        }
    }

    //设备是否在线
    private boolean isOnline() {
        // Reads the latest actual message, so callers check that the value and its data exist
        // first. Only an exact match with the fixed online text returns true.
        if (deviceViewModel.getActualMessageResult().getValue().getData().getIsOnline().equals("在线")) {
            return true;
        }
        return false;
    }

    //签约过期
    public void signExpirationTime() {
        // The dialog is built once and reused. Its contact text starts the phone call flow and
        // closes the dialog.
        if (signDialog == null) {
            signDialog = new Dialog(getActivity(), R.style.MyDialog);
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_device_expiration, null, false);
            textView = view1.findViewById(R.id.tv_contact);
            textView.setOnClickListener(v -> {
                call();
                signDialog.dismiss();
            });
            signDialog.setContentView(view1);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            Window dialogWindow = signDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The dialog is square at 70 percent of the screen width; for example, 1080 px gives
            // 756 by 756.
            params.width = (int) (screenWidth * 0.7);
            params.height = params.width;
            dialogWindow.setAttributes(params);
        }
        // Shared cars never show the dialog. For others, it shows only when DateUtils.compareDate1
        // returns -1 for the current date against the service date, and only if it is not already
        // showing.
        if (getDeviceDefault() != null&&!getCarDefault().isOthers()) {
            String serviceData = getDeviceDefault().getServiceDate();
            if (DateUtils.compareDate1(DateUtils.getCurrentDate(), serviceData) == -1 && !signDialog.isShowing()) {
                signDialog.show();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, it asks for a fresh location through the command view
        // model and reloads purifier data. Hiding it triggers neither.
        if (!hidden && getDeviceDefault() != null) {
            commandViewModel.sendRefreshLocation(getDeviceDefault().getId());
            deviceViewModel.getPurifierData(getDeviceDefault().getId());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Sticky delivery on the main thread lets a photo result posted while the fragment was not
     * registered still update the upload state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage<PhotoStatus> eventBusMessage) {
        if (eventBusMessage.getCode() == 17) {
            PhotoStatus photoStatus = eventBusMessage.getData();
            if (photoStatus.getStatus() == 1) {//拍照中

            } else if (photoStatus.getStatus() == 0) {//拍照成功
                // Acts only while the button is not in its idle take-photo state, so one result
                // updates the UI once and repeats are ignored.
                if (!tvUploading.getText().equals(getString(R.string.device_take_photo))) {
                    containerUploadSuccess.setVisibility(View.VISIBLE);
                    tvUploading.setText(getString(R.string.device_take_photo));
                    Glide.with(this).load(R.drawable.remote_shot).into(ivUploading);
                }
            } else if (photoStatus.getStatus() == 2) {//拍照失败
                if (!tvUploading.getText().equals(getString(R.string.device_take_photo))) {
                    tvUploading.setText(getString(R.string.device_take_photo));
                    containerUploadSuccess.setVisibility(View.GONE);
                    Glide.with(this).load(R.drawable.remote_shot).into(ivUploading);
                    showMessage(getString(R.string.device_take_photo_fail));
                }
            }

        }
        // Every received event is removed as sticky, whatever its code, so it is not delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(eventBusMessage);
    }
}
