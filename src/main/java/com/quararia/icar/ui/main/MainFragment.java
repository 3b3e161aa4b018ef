/*
 * Drives the home screen: the default car's position on a Baidu map, the user's city and weather,
 * traffic-violation totals, the nearest station's fuel price, inspection, maintenance and
 * insurance reminders, and ad banners. onCreateView binds and injects, then calls initData,
 * initUI, initListener and initViewModel in that order: the listeners need the map from initUI and
 * the geocoders from initData, and the observers use the spans from initData. Requests are made by
 * the view models on resume, on re-show, on EventBus codes and on car changes, and the LiveData
 * observers registered in initViewModel update the views. mMarker (car position) and person (user
 * position) are the shared state read by find-car, distance, fence and nearby-search actions.
 */
package com.quararia.icar.ui.main;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ExpireInsuranceAdapter;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.customview.BannerViewHoder;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.FindCarDialog;
import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.db.TbBreakRule;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.ActualMessage;
import com.quararia.icar.model.Ad;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.BreakRule;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.CarShopAd;
import com.quararia.icar.model.CrmAd;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.Exam;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.recorder.RecorderActivity;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.home.TrackSubsectionActivity;
import com.quararia.icar.ui.insteadcar.ProgramActivity;
import com.quararia.icar.ui.mine.appointment.AddMaintainRecordActivity;
import com.quararia.icar.ui.mine.garage.CarInfomationActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.ui.service.FenceActivity;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.AutoUpdateUtil;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DbViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouwei.mzbanner.MZBannerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both the click listener used by initListener and the InitInterface steps that
 * onCreateView runs in a fixed order.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    LinearLayout cvInfo;
    ConstraintLayout cvAdd;//添加设备布局
    ClickImageView ivAddDevice;//添加设备图标
    TextView tvTrack;
    TextView tvMileage;
    TextView tvLoactionCity;//定位城市
    TextView tvLoationAddress;//当前位置
    ImageView ivWeather;
    TextView tvTemperature;
    TextView tvWeatherInfo;
    TextView tvFindCar;
    /**
     * Map host whose lifecycle is forwarded by hand in onResume, onPause and onDestroy.
     */
    TextureMapView mMapView;
    ImageView ivLogo;
    TextView tvCarNum;
    TextView tvBreakRuleInfo;
    ImageView ivBreakRuleSearch;
    TextView tvCount;
    TextView tvPay;
    TextView tvNum;
    TextView tvRegisterDateSetting;//登记日期设置布局
    LinearLayout llRegisterDateSetting;//年检日期布局
    TextView tvExamDate;//年检日期
    TextView tvExamDays;//剩余天数
    LinearLayout llGasType;//油型布局
    TextView tvRefuel;
    TextView tvFuelPrice;//油价
    TextView tvfuelDiscount;
    TextView tvPrice;//返
    TextView tvInsurance;
    TextView tvAddMaintainRecord;
    TextView tvCurrentMileage;
    TextView tvAmend;
    /**
     * Banner filled by either the CRM ad observer or the car shop observer; whichever answers last
     * sets the pages.
     */
    MZBannerView mzBannerView;
    RecyclerView rv;
    LinearLayout llMaintainSign;
    TextView tvLast;
    TextView tvNext;
    TextView tvOver;
    TextView tvProgram;
    Button btMaintain;

    /**
     * Used directly from the break-rule observer to replace and insert stored rows for the current
     * car.
     */
    @Inject
    AppDatabase appDatabase;
    @Inject
    UserViewModel userViewModel;
    @Inject
    DbViewModel dbViewModel;
    // The stored break rules of the car shown; the previous car's are no longer observed.
    private LiveData<List<TbBreakRule>> breakRuleLiveData;
    @Inject
    OtherApiViewModel otherApiViewModel;
    @Inject
    CarViewModel carViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @Inject
    InsuranceViewModel insuranceViewModel;

    /**
     * Stations collected by getGasInfo, each with its distance from the stored location already
     * filled in; itemClick filters this list.
     */
    private List<GasInfo.Result> results = new ArrayList<>();
    /**
     * Fuel name chosen last, written by itemClick.
     */
    private String oil;
    /**
     * Car marker on the map; null means no car position is shown. Either position observer creates
     * it on its first fix and moves it after that, and noLocationData removes it and sets it back
     * to null.
     */
    private Marker mMarker;
    /**
     * Reverse-geocodes the car position; its listener writes the car address label.
     */
    private GeoCoder mGeoCoder;
    /**
     * Reverse-geocodes the user position; its listener updates the city label, the weather and the
     * shared address value.
     */
    private GeoCoder mGeoCoder1;
    /**
     * User position from userViewModel.getLatLng; it stays null until the first fix, and that
     * first fix is what starts getGasInfo.
     */
    private LatLng person;
    private BaiduMap mBaiduMap;
    /**
     * One descriptor shared by both marker-creation paths, built when the fragment is constructed.
     */
    private BitmapDescriptor icon_car = BitmapDescriptorFactory.fromResource(R.drawable.map_car_icon);
    /**
     * Number dialled by the rescue dialog: the string resource at first, replaced by the car
     * shop's phone when the shop result has a non-empty one.
     */
    private String phone;
    /**
     * Built at the end of onCreateView from the root view, and shown at the marker position by the
     * find-car click.
     */
    private FindCarDialog findCarDialog;

    public MainFragment() {

    }

    /**
     * Takes no arguments; the screen loads all of its data through the injected view models.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initViewModel, which reads every injected view model. The
        // four init steps depend on each other in the order called.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        setStatusBar();
        changeStatusBarTextColor(true);
        MainActivity activity = (MainActivity) getActivity();
        DaggerAppComponent.builder().appModule(new AppModule(activity)).build().inject(this);
        // Registers the event method below so that codes 1, 2 and 6 from elsewhere can trigger
        // refreshes or navigation.
        EventBus.getDefault().register(this);
        AutoUpdateUtil.autoupdate(getActivity(), false);
        initData();
        initUI();
        initListener();
        initViewModel();

        // With no default car known yet, the full customer info is fetched; its observer sets the
        // car, customer and device and then calls getDeviceLocation. With a car already known, the
        // position is requested at once and only base info is fetched, whose observer reloads the
        // car details.
        if (getCarDefault() == null) {
            userViewModel.findCustomerInfo();
        } else {
            getDeviceLocation();
            userViewModel.findCustomerBaseInfo();
        }

        // Created after the view is inflated because the dialog is constructed with the root view.
        findCarDialog = new FindCarDialog(getContext(), view);
        return view;
    }

    /**
     * 绑定返回处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            RelativeLayout rl_car = getActivity().findViewById(R.id.rl_car);
            rl_car.performClick();
        }
    }

    /**
     * 需要登录注册等事件处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Most branches first pass the default car through Permission.checkCar or
        // Permission.check, and only continue when that returns true.
        switch (view.getId()) {
            case R.id.iv_break_rule_refresh:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    // Spins the refresh icon while the query runs. The answer arrives through the
                    // getQueryBreakRuleResult observer, which rewrites the stored rows and the
                    // totals.
                    ivBreakRuleSearch.animate().rotation(360).setDuration(500).start();
                    carViewModel.queryBreakRule(getMyCarDefault().getCarNum(), getMyCarDefault().getCarFrame(), getMyCarDefault().getCarEngine());
                }
                break;
            case R.id.bt_maintain:
                startActivity(new Intent(getContext(), ProgramActivity.class));
                break;
            case R.id.iv_addDevice:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    Intent intent1 = new Intent(getContext(), CarInfomationActivity.class);
                    intent1.putExtra("type", "设备");
                    // The car travels as Gson JSON under "carJson", with the type extra telling
                    // CarInfomationActivity which section to open.
                    intent1.putExtra("carJson", new Gson().toJson(getMyCarDefault()));
                    getActivity().startActivity(intent1);
                }

                break;
            case R.id.tv_insurance:
                startActivity(new Intent(getContext(), InsuranceSearchActivity.class));
                break;
            case R.id.tv_register_date_setting:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    Intent intent = new Intent(getContext(), CarInfomationActivity.class);
                    intent.putExtra("carJson", new Gson().toJson(getMyCarDefault()));
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_refuel:
                getMyAppliaction();
                // With no stored location, this starts the activity's location client and sets
                // setGoRefuel(true) on it instead of opening the station list, so a first tap does
                // not reach GasStationActivity.
                if (MainApplication.locationLiveDATA.getValue() == null) {
                    initLocationClient();
                    ((MainActivity) getActivity()).setGoRefuel(true);
                } else {
                    startActivity(new Intent(getContext(), GasStationActivity.class));
                }
                break;
            case R.id.tv_findCar:
                // Find-car needs one of the two position sources to have produced a value. The
                // Aoduo source is read through getAoduoCarStauts(0), the same LiveData that
                // initViewModel observes.
                if (deviceViewModel.getActualMessageResult().getValue() == null && aoDuoViewModel.getAoduoCarStauts(0).getValue() == null) {
                    showMessage("暂未获取到设备");
                    return;
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    // The dialog takes its target from the marker, so a position observer must
                    // already have placed one.
                    if (mMarker != null) {
                        findCarDialog.show(mMarker.getPosition());
                    } else {
                        showMessage("尚未获取到车辆定位");
                    }
                }
                break;
            case R.id.tv_amend:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    Intent intent1 = new Intent(getContext(), AmendMileageActivity.class);
                    intent1.putExtra("car", new Gson().toJson(getMyCarDefault()));
                    startActivity(intent1);
                }
                break;
            case R.id.tv_appointment:
                ((MainActivity) getActivity()).goTo(3);
                break;
            case R.id.tv_track:
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    startActivity(new Intent(getActivity(), TrackSubsectionActivity.class));
                }
                break;
            case R.id.tv_add_maintain_record:
                if (Permission.checkCar(getActivity(), getMyCarDefault())) {
                    Intent intent = new Intent(getContext(), AddMaintainRecordActivity.class);
                    intent.putExtra("car", new Gson().toJson(getMyCarDefault()));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // TextureMapView must receive the host's pause to stop rendering along with the fragment.
        mMapView.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 接收事件处理
     */
    @Subscribe
    public void event(EventBusMessage<String> stringEventBusMessage) {
        // Code 1 reloads the customer info. Code 2 reloads the car shop and the 4S token. Code 6
        // switches the activity to page 2, the same target as a map tap. Any other code is
        // ignored.
        if (stringEventBusMessage.getCode() == 1) {
            userViewModel.findCustomerInfo();
        } else if (stringEventBusMessage.getCode() == 2) {
            carViewModel.getCarShop();
            userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
        } else if (stringEventBusMessage.getCode() == 6) {
            ((MainActivity) getActivity()).goTo(2);
        }
    }


    /**
     * Without a user position this only starts the location client and returns, so the caller must
     * trigger it again once person is set. It passes the position, the search key and the city
     * label's current text.
     */
    private void goPeriphery(String type) {
        if (person == null) {
            initLocationClient();
            return;
        }
        if (person != null) {
            Intent intent = new Intent(getContext(), POIActivity.class);
            intent.putExtra("lat", person.latitude);
            intent.putExtra("lng", person.longitude);
            intent.putExtra("key", type);
            intent.putExtra("city", tvLoactionCity.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public void initUI() {
        // Default rescue number; the car shop observer may replace it later.
        phone = getResources().getString(R.string.phone);
        expireInsuranceAdapter = new ExpireInsuranceAdapter();
        // The list never scrolls vertically on its own, so all expiring policies are laid out at
        // once inside the page.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            //禁止recyclerview的滚动效果
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds 10 dp of spacing on one side of each item, converted to pixels for the device.
        rv.addItemDecoration(new CustomDecoration(0, Tool.dip2px(getContext(), 10), 0, 0));
        rv.setAdapter(expireInsuranceAdapter);


        //初始化地图状态
        mBaiduMap = mMapView.getMap();
        // Equal minimum and maximum lock the map at zoom 16, so the user cannot zoom.
        mBaiduMap.setMaxAndMinZoomLevel(16.0F, 16.0F);
        //隐藏比例尺
        mMapView.showScaleControl(false);
        //隐藏logo或缩放控件
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏缩放控件
        mMapView.showZoomControls(false);
    }


    private ExpireInsuranceAdapter expireInsuranceAdapter;

    @Override
    public void initData() {
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder1 = GeoCoder.newInstance();
        // Span objects are created once here and reused by itemClick and initBreakRule for every
        // text they style.
        absoluteSizeSpan23 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 23));
        absoluteSizeSpan14 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 14));
        foregroundColorSpanBlack = new ForegroundColorSpan(Color.parseColor("#181818"));
        foregroundColorSpanDark = new ForegroundColorSpan(Color.parseColor("#666666"));
        // Despite its name this span is 17 dp; itemClick uses it for the price after the currency
        // sign.
        absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 17));

    }

    AbsoluteSizeSpan absoluteSizeSpan23;
    AbsoluteSizeSpan absoluteSizeSpan14;
    ForegroundColorSpan foregroundColorSpanBlack;
    ForegroundColorSpan foregroundColorSpanDark;
    AbsoluteSizeSpan absoluteSizeSpan24;

    /**
     * Keeps the stations within 50,000 m that list the chosen fuel, sorts them by distance and
     * asks for live prices of only the nearest. For example, stations at 800 m, 1,200 m and 60,000
     * m that all sell 95# become [800, 1200], and the station at 800 m is queried.
     */
    public void itemClick(String type) {
        oil = type;
        List<GasInfo.Result> tempResults = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            //距离控制在50公里内
            if (results.get(i).getDistance() < 50000) {
                for (int i1 = 0; i1 < results.get(i).getOilPriceList().size(); i1++) {
                    if (results.get(i).getOilPriceList().get(i1).getOilName().equals(type)) {
                        tempResults.add(results.get(i));
                        break;
                    }
                }
            }
        }

        // Distances are cut to whole metres before comparing, so 800.3 m and 800.9 m compare as
        // equal and keep their list order.
        Collections.sort(tempResults, (o1, o2) -> (int) o1.getDistance() - (int) o2.getDistance());

        if (tempResults.size() > 0) {
            // Uses the station-service token saved by getGasInfo, so getGasInfo must have run
            // before any price query can succeed.
            otherApiViewModel.getGasInfo(SPUtils.getCzbToken(getContext()), tempResults.get(0).getGasId(), getMyAppliaction().getUserDatas().getUsername()).observe(this, resultRespose -> {
                if (resultRespose.getResult() != null && resultRespose.getResult().size() != 0) {
                    for (int i = 0; i < resultRespose.getResult().get(0).getOilPriceList().size(); i++) {
                        if (type.equals(resultRespose.getResult().get(0).getOilPriceList().get(i).getOilName())) {
                            // The formatted discount text must contain a ¥ sign. The text before
                            // it is styled black at 14 dp, the part after it black at 17 dp, and
                            // the sign itself gets neither span.
                            String priceYfq = getString(R.string.fuel_discount, resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceYfq());
                            SpannableString ss = new SpannableString(priceYfq);
                            ss.setSpan(foregroundColorSpanBlack, 0, priceYfq.indexOf("¥"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(absoluteSizeSpan14, 0, priceYfq.indexOf("¥"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), priceYfq.indexOf("¥") + 1, priceYfq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(absoluteSizeSpan24, priceYfq.indexOf("¥") + 1, priceYfq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvFuelPrice.setText(getString(R.string.fuel_price, resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceOfficial()));
                            tvfuelDiscount.setText(ss);
                            if (!Tool.isEmpty(resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceYfq()) && !Tool.isEmpty(resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceOfficial())) {
                                // The saving is the official price minus the discounted price,
                                // computed with BigDecimal so decimal strings subtract exactly:
                                // "7.50" minus "7.12" gives "0.38". It is shown only when both
                                // prices are non-empty.
                                String price = new BigDecimal(resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceOfficial()).subtract(new BigDecimal(resultRespose.getResult().get(0).getOilPriceList().get(i).getPriceYfq())).toString();
                                tvPrice.setText(price);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * 查询油站信息
     */
    public void getGasInfo() {
        otherApiViewModel.getCzbToken(getMyAppliaction().getUserDatas().getUsername()).observe(this, respose -> {
            if (!respose.isSuccess()) {
                return;
            }
            SPUtils.putCzbToken(getContext(), respose.getResult().getToken());
            getMyAppliaction();
            // The inner result is observed against the activity's lifecycle, not the fragment's.
            otherApiViewModel.getGasInfo(MainApplication.locationLiveDATA.getValue().latitude, MainApplication.locationLiveDATA.getValue().longitude, false).observe(getActivity(), gasInfo -> {
                if (gasInfo.getData() == null || gasInfo.getData().size() == 0) {
                    return;
                }
                for (GasInfo.Result result : gasInfo.getData()) {
                    getMyAppliaction();
                    if (MainApplication.locationLiveDATA.getValue() != null) {
                        // Station coordinates are converted with BaiduUtils.MarsTransToBaidu
                        // before measuring, so both points are in the map's coordinate system.
                        // DistanceUtil returns metres.
                        LatLng gasLatLng = BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude());
                        double distance = DistanceUtil.getDistance(gasLatLng, MainApplication.locationLiveDATA.getValue());
                        result.setDistance(distance);
                        results.add(result);
                    }
                }
                // Selects 95# as the starting fuel type once the stations are loaded.
                itemClick("95#");
            });
        });
    }

    /**
     * 观察者处理
     */
    @Override
    public void initViewModel() {

        //查询销售单位
        carViewModel.getCarShopResult().observe(this, listRespose -> {
            // Code 0 means success. The phone is taken only when the shop exists and its phone is
            // non-empty; otherwise the previous number stays.
            if (listRespose.getCode() == 0) {
                CarShop item = listRespose.getData();
                if (item != null && !Tool.isEmpty(item.getPhone())) {
                    phone = item.getPhone();
                }
            }


        });

        carViewModel.getExamResult().observe(this, new Observer<BaseRespose<Exam>>() {
            @Override
            public void onChanged(BaseRespose<Exam> booleanRespose) {
                // A successful result with a date hides the prompt to set the registration date
                // and shows the date as yyyy-MM-dd. A missing date, or any failing code, shows the
                // prompt again. Remaining days get the 天 suffix only when present.
                if (booleanRespose.getCode() == 0) {
                    if (booleanRespose.getData().getExamDate() != null) {
                        llRegisterDateSetting.setVisibility(View.GONE);
                        tvExamDate.setText(DateUtils.dateFormat(booleanRespose.getData().getExamDate(), "yyyy-MM-dd"));
                    } else {
                        llRegisterDateSetting.setVisibility(View.VISIBLE);
                    }
                    if (booleanRespose.getData().getExpireDays() != null) {
                        tvExamDays.setText(booleanRespose.getData().getExpireDays() + "天");
                    }
                } else {
                    llRegisterDateSetting.setVisibility(View.VISIBLE);
                }
            }
        });

        //获取用户正在使用的车辆
        userViewModel.getCustomerInfoResult().observe(this, customerCarProduct -> {
            // One response sets both car defaults, the customer and the device. It then asks for
            // the full car record and the car position, which the car and position observers below
            // handle.
            setMyCarDefault(customerCarProduct.getCar());
            setCarDefault(customerCarProduct.getCar());
            setCustomerDefalut(customerCarProduct.getCustomer());
            setDeviceDefault(customerCarProduct.getProduct());
            if (customerCarProduct.getCustomer().getDefaultCar() != null) {
                carViewModel.findCar(customerCarProduct.getCustomer().getDefaultCar());
            }
            getDeviceLocation();
        });

        //查询车辆详细信息
        carViewModel.getCarResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                // Replaces the default car with the fuller record returned by findCar.
                setMyCarDefault(respose.getData());
            }
        });

        carViewModel.getQueryBreakRuleResult().observe(this, booleanRespose -> {
            // Runs for every result, so the loading indicator started by the caller is always
            // closed.
            hideLoading();
            if (booleanRespose.getCode() == 0) {
                List<BreakRule> breakRules = booleanRespose.getData();
                // Stored rows for the car are deleted only when the server returns at least one
                // rule. An empty answer leaves the stored rows, but the totals shown below are
                // still computed from the empty new list, so they read zero.
                if (breakRules.size() > 0) {
                    List<TbBreakRule> rules = appDatabase.breakRuleDao().getAllByCarId(getMyCarDefault().getId());
                    if (rules.size() > 0) {
                        appDatabase.breakRuleDao().deleteAll(rules);
                    }
                }
                List<TbBreakRule> tbBreakRules = new ArrayList<>();
                for (BreakRule breakRule : breakRules) {
                    TbBreakRule tbBreakRule = new TbBreakRule();
                    tbBreakRule.setBreakruleId(breakRule.getId());
                    tbBreakRule.setMoney(breakRule.getMoney());
                    tbBreakRule.setScore(breakRule.getDegree());
                    tbBreakRule.setReason(breakRule.getReason());
                    tbBreakRule.setAddress(breakRule.getAddress());
                    tbBreakRule.setCarId(getMyCarDefault().getId());
                    // Each rule is stored under the current car's id and also collected, so the
                    // totals can be drawn at once without waiting for the database LiveData.
                    appDatabase.breakRuleDao().insertSingle(tbBreakRule);
                    tbBreakRules.add(tbBreakRule);
                }
                initBreakRule(tbBreakRules);
            } else if (booleanRespose.getCode() == 1) {
                showMessage("车牌号，车架码或发动机号码有误");
            }
        });

        //请求车辆设置
        getMyAppliaction();
        // On each change of the default car, the per-car requests are made again: maintenance
        // sign, suggested programs, annual inspection, and mileage when the car has a default
        // device.
        MainApplication.getMyCarMediatorLiveData().observe(this, car -> {
            if (car != null) {
                carViewModel.getMaintainSign(car.getId());
                carViewModel.getSuggestMaintainProgramList(car.getId());
                tvBreakRuleInfo.setText(getString(R.string.hint_last_break_rule, car.getCarNum()));
                carViewModel.getCarInspectAnnuall(car.getId());
                // The old car's break-rule LiveData loses its observer before the new one is
                // observed; otherwise updates for the previous car's rows would overwrite the
                // totals.
                if (breakRuleLiveData != null) breakRuleLiveData.removeObservers(this);
                breakRuleLiveData = dbViewModel.getTbBreakRule(car.getId());
                breakRuleLiveData.observe(this, breakRules -> initBreakRule(breakRules));
                if (car.getDefaultProductId() != null) {
                    carViewModel.getMileage(car.getDefaultProductId(), car.getId());
                }
            }
        });

        getMyAppliaction().getCarMediatorLiveData().observe(this, car -> {
            //获取4S店token
            userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
            if (car != null) {
                getDeviceLocation();
                carViewModel.getCarShop();
                // A replacement car shows its own plate, or a no-plate text when empty. An owned
                // car shows its plate and logo, and track and find-car are hidden for shared cars.
                if (car.isInteadCar()) {
                    if (!Tool.isEmpty(car.getInsteadCar().getCarNum())) {
                        tvCarNum.setText(car.getInsteadCar().getCarNum());
                    } else {
                        tvCarNum.setText(getString(R.string.no_licence_plate));
                    }

                } else {
                    if (!Tool.isEmpty(car.getCarNum())) {
                        tvCarNum.setText(car.getCarNum());
                    } else {
                        tvCarNum.setText(getString(R.string.no_licence_plate));
                    }

                    Glide.with(getActivity())
                            .load(car.getIcon())
                            .apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default))
                            .into(ivLogo);
                    if (car.isOthers()) {
                        tvTrack.setVisibility(View.GONE);
                        tvFindCar.setVisibility(View.GONE);
                    } else {
                        tvTrack.setVisibility(View.VISIBLE);
                        tvFindCar.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // When there is no car, the logo, the plate and the map marker are cleared.
                ivLogo.setImageDrawable(null);
                tvCarNum.setText("");
                if (mMarker != null) {
                    mMarker.remove();
                }
            }
        });


        getMyAppliaction().getDeviceMediatorLiveData().observe(this, device -> {
            // Device changes are ignored until a default car is known.
            if (getCarDefault() == null) {
                return;
            }
            if (device != null) {
                cvAdd.setVisibility(View.GONE);
            } else {
                // The add-device card is shown only for an owned car without a device. In that
                // case the position views are also reset, because no device can report a position.
                if (getCarDefault().isInteadCar() || getCarDefault().isOthers()) {
                    cvAdd.setVisibility(View.GONE);
                } else {
                    cvAdd.setVisibility(View.VISIBLE);
                    noLocationData();
                }

            }
        });

        aoDuoViewModel.getAoduoCarStauts(0).observe(this, aoduoCarStatusBaseRespose -> {
            if (aoduoCarStatusBaseRespose.getCode() == 0) {
                AoduoCarStatus data = aoduoCarStatusBaseRespose.getData();
                // This status reports GPS coordinates, which are converted to Baidu coordinates
                // before use. This source shows find-car but hides track.
                LatLng latLng = BaiduUtils.gpsTranstoBaidu(data.getGps().getLat(), data.getGps().getLng());
                tvTrack.setVisibility(View.GONE);
                tvFindCar.setVisibility(View.VISIBLE);
                // Shares one marker with the other position source: the first fix creates it with
                // a starting rotation of 200, and later fixes only move it.
                if (mMarker == null) {
                    MarkerOptions options = new MarkerOptions()
                            .position(latLng) //设置marker的位置
                            .icon(icon_car) //设置marker的图标
                            .anchor(0.5f, 0.5f)
                            .rotate(200);
                    mMarker = (Marker) mBaiduMap.addOverlay(options);
                } else {
                    mMarker.setPosition(latLng);
                }
                // Centres on the car, then reverse-geocodes; mGeoCoder's listener writes the
                // address label.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
        //查询设备信息
        deviceViewModel.getActualMessageResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                // For an owned car, a result that arrives while no device is set is dropped.
                // Replacement cars are always accepted.
                if (getCarDefault() != null && !getCarDefault().isInteadCar()) {
                    if (getDeviceDefault() == null) {
                        return;
                    }
                }
                tvTrack.setVisibility(View.VISIBLE);
                tvFindCar.setVisibility(View.VISIBLE);
                ActualMessage data = respose.getData();
                // Latitude and longitude come as strings. A response with either one empty leaves
                // the marker and map unchanged, though track and find-car were already made
                // visible.
                if (Tool.isEmpty(data.getLat()) || Tool.isEmpty(data.getLng())) {
                    return;
                }
                //经纬度
                LatLng latLng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                if (mMarker == null) {
                    MarkerOptions options = new MarkerOptions()
                            .position(latLng) //设置marker的位置
                            .icon(icon_car) //设置marker的图标
                            .anchor(0.5f, 0.5f)
                            .rotate(200);
                    mMarker = (Marker) mBaiduMap.addOverlay(options);
                } else {
                    mMarker.setPosition(latLng);
                }
                if (!Tool.isEmpty(data.getHax())) {
                    // Heading is turned into the marker's rotation as 360 minus the value; a
                    // heading of 90 gives 270.
                    mMarker.setRotate(360 - Float.valueOf(data.getHax()));
                }
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));//根据地理坐标反编码
            } else {
                // Any non-zero code resets the position views and removes the marker.
                noLocationData();
            }
        });

        userViewModel.getAdLogin(getMyAppliaction().getUserDatas().getToken()).observe(this, baseRespose -> {
            // The login ad is cached by picture URL under "adLogin". A new or first URL is stored
            // with its ad id and preloaded. An empty first picture removes the key. A disabled ad,
            // or one with no pictures, stores an empty string.
            if (baseRespose.getCode() == 200) {
                if (baseRespose.getData().isEnabled() && baseRespose.getData().getAdvertPictureList() != null && baseRespose.getData().getAdvertPictureList().size() > 0) {
                    SPUtils.put(getContext(), "adLoginLink", baseRespose.getData().getLinkUrl());
                    if (!Tool.isEmpty(baseRespose.getData().getAdvertPictureList().get(0).getAdPicture())) {
                        String pic = (String) SPUtils.get(getContext(), "adLogin", "");
                        if (!Tool.isEmpty(pic)) {
                            if (!pic.equals(baseRespose.getData().getAdvertPictureList().get(0).getAdPicture())) {
                                SPUtils.put(getContext(), "adLoginId", baseRespose.getData().getAdvertPictureList().get(0).getAdvertId());
                                downloadAdPic(baseRespose.getData().getAdvertPictureList().get(0).getAdPicture(), 2);
                            }
                        } else {
                            SPUtils.put(getContext(), "adLoginId", baseRespose.getData().getAdvertPictureList().get(0).getAdvertId());
                            downloadAdPic(baseRespose.getData().getAdvertPictureList().get(0).getAdPicture(), 2);
                        }
                    } else {
                        SPUtils.remove(getContext(), "adLogin");
                    }
                } else {
                    SPUtils.put(getContext(), "adLogin", "");
                }
            }
        });

        //查询广告信息
        userViewModel.getCrmAd(getMyAppliaction().getUserDatas().getToken()).observe(this, baseRespose -> {
            if (baseRespose.getCode() == 200) {
                List<Ad> ads = new ArrayList<>();
                // Only enabled ads enter the banner. An ad of type 2 is marked as a mini-program
                // link and also kept in wechatCrmAd, so the last such ad in the list is the one
                // local_discount opens.
                for (CrmAd good : baseRespose.getData()) {
                    if (good.isEnabled()) {
                        Ad ad = new Ad(good.getAdPicture(), good.getLinkUrl(), good.getId());
                        if (good.getAdType() == 2) {
                            wechatCrmAd = good;
                            ad.setLinkWx(true);
                            ad.setPath(wechatCrmAd.getLinkUrl());
                            ad.setWxMiniAppId(wechatCrmAd.getWxMiniAppId());
                            ad.setWxMiniUsername(wechatCrmAd.getWxMiniUsername());
                        }
                        ads.add(ad);
                    }
                }
                // With no enabled ads, the banner keeps whatever it showed before.
                if (ads.size() == 0) {
                    return;
                }
                if (mzBannerView.getVisibility() == View.GONE) {
                    mzBannerView.setVisibility(View.VISIBLE);
                }
                mzBannerView.setPages(ads, () -> new BannerViewHoder());
                mzBannerView.start();
            }
        });

        // Builds the banner from the shop's visible ads followed by any CRM ads already loaded,
        // replacing what the CRM observer set. This happens only when the shop has an ad list; the
        // CRM ads repeat the type 2 handling above but do not update wechatCrmAd.
        carViewModel.getCarShopResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                if (respose.getData() != null) {
                    CarShop carShop = respose.getData();
                    if (carShop.getAdList() != null && carShop.getAdList().size() > 0) {
                        List<Ad> ads = new ArrayList<>();
                        for (CarShopAd good : carShop.getAdList()) {
                            if (good.isIsShow()) {
                                ads.add(new Ad(good.getUrl(), null, 0));
                            }
                        }
                        if (userViewModel.getCrmAdResult().getValue() != null) {
                            for (CrmAd good : userViewModel.getCrmAdResult().getValue().getData()) {
                                if (good.isEnabled()) {
                                    Ad ad = new Ad(good.getAdPicture(), good.getLinkUrl(), good.getId());
                                    if (good.getAdType() == 2) {
                                        ad.setLinkWx(true);
                                        ad.setPath(good.getLinkUrl());
                                        ad.setWxMiniAppId(good.getWxMiniAppId());
                                        ad.setWxMiniUsername(good.getWxMiniUsername());
                                    }
                                    ads.add(ad);
                                }
                            }
                        }
                        if (mzBannerView.getVisibility() == View.GONE) {
                            mzBannerView.setVisibility(View.VISIBLE);
                        }
                        mzBannerView.setPages(ads, () -> new BannerViewHoder());
                        mzBannerView.start();
                    }
                    // The shop's ad picture name is turned into a full URL and cached under
                    // "adpic". It is preloaded only when it differs from the cached URL or none is
                    // cached, and a shop without a picture, or no shop, stores an empty string.
                    if (!Tool.isEmpty(carShop.getAdPicture())) {
                        String pic = (String) SPUtils.get(getContext(), "adpic", "");
                        String img = "https://ad-images.example/" + carShop.getAdPicture();
                        if (!Tool.isEmpty(pic)) {
                            if (!pic.equals(img)) {
                                downloadAdPic(img, 1);
                            }
                        } else {
                            downloadAdPic(img, 1);
                        }
                    } else {
                        SPUtils.put(getContext(), "adpic", "");
                    }
                } else {
                    SPUtils.put(getContext(), "adpic", "");
                }
            }
        });

        userViewModel.getToken4sResult().observe(this, stringRespose -> {
            // Code 10000 means success here. The token is kept on the application object and then
            // used at once to load the replacement-car orders.
            if (stringRespose.getCode() == 10000) {
                getMyAppliaction().setShopToken(stringRespose.getData());
                carViewModel.getInsteadCarOrder(stringRespose.getData());
            }
        });

        insuranceViewModel.getInsuranceListResult().observe(this, insurancePolicies -> {
            List<InsurancePolicy> tempPolicies = new ArrayList<>();
            if (insurancePolicies.size() > 0) {
                for (InsurancePolicy policy : insurancePolicies) {
                    // Keeps policies that expire within 0 to 89 days: 0 and 89 are kept, while 90
                    // and -1 are dropped. An empty input still reaches the adapter and clears the
                    // list.
                    if (policy.getExpireDays() < 90 && policy.getExpireDays() >= 0) {
                        tempPolicies.add(policy);
                    }
                }
            }
            expireInsuranceAdapter.notifyItem(tempPolicies);
        });

        carViewModel.getMaintainSignResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                llMaintainSign.setVisibility(View.VISIBLE);
                // Mileages are cut to whole kilometres, and each date goes on a second line; for
                // example, 5123.8 becomes "5123 km" followed by the date.
                tvLast.setText(((int) respose.getData().getLastMeleage()) + " km" + "\n" + respose.getData().getLastMaintainTime());
                tvNext.setText(((int) respose.getData().getNextMeleage()) + " km" + "\n" + respose.getData().getNextMaintainTime());
                tvOver.setText(((int) respose.getData().getOverdueMeleage()) + " km");
            } else {
                llMaintainSign.setVisibility(View.GONE);
            }
        });

        carViewModel.getMaintainProgramListResult().observe(this, respose -> {
            // Names are joined with 、 and the trailing separator is cut off: [A, B] gives "A、B".
            // An empty or failed result leaves the previous text.
            if (respose.getCode() == 0 && respose.getData().size() > 0) {
                String s = "";
                for (MaintainProgram program : respose.getData()) {
                    s += program.getName() + "、";
                }
                tvProgram.setText(s.substring(0, s.length() - 1));
            }
        });

        carViewModel.getMileageResult().observe(this, respose -> {
            if (respose.getCode() == 0) {

                // Mileage is cut to a whole number before formatting.
                tvCurrentMileage.setText(getString(R.string.device_milage, (int) respose.getData().getMileage()));
            }
        });

        userViewModel.getCustomerBaseInfoResult().observe(this, customer -> {
            if (customer != null) {
                // Loads the full car record for the customer's default car, which the getCarResult
                // observer stores.
                if (customer.getDefaultCar() != null) {
                    carViewModel.findCar(customer.getDefaultCar());
                }
            }
        });

        userViewModel.getLatLng().observe(this, latLng -> {
            if (latLng != null) {
                // person is checked before it is assigned, so only the first non-null position
                // starts the station search.
                if (this.person == null) {
                    getGasInfo();
                }
                this.person = latLng;
                if (mMarker != null) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // Distance from the user to the car in kilometres with two decimals; 1,534 m
                    // gives "1.53". It updates only while a car marker exists.
                    double disrance = DistanceUtil.getDistance(this.person, mMarker.getPosition()) / 1000;
                    tvMileage.setText(decimalFormat.format(disrance));
                }
                // mGeoCoder1's listener turns this position into the city label and the weather.
                mGeoCoder1.reverseGeoCode(new ReverseGeoCodeOption().location(this.person));
            }
        });
    }

    /**
     * Sums fines and points over the given rows and draws the count, amount and points with the
     * number in 23 dp black and the unit in 14 dp grey. Rows of 200 yuan and 3 points plus 100
     * yuan and 0 points give 2次, 300元 and 3分.
     */
    public void initBreakRule(List<TbBreakRule> breakRules) {
        //当前默认车辆的违章情况
        if (breakRules.size() > 0) {
            //累积金额
            int sumAmount;
            //累积分数
            int sumScore;

            if (breakRules.size() > 0) {
                sumAmount = 0;
                sumScore = 0;
                for (TbBreakRule breakRule : breakRules) {
                    sumAmount += breakRule.getMoney();
                    sumScore += breakRule.getScore();
                }
            } else {
                sumAmount = 0;
                sumScore = 0;
            }
            // The unit character is found by indexOf; the number before it is made only of digits,
            // so the split always lands on the unit.
            String total = breakRules.size() + "次";
            SpannableString ss = new SpannableString(total);
            ss.setSpan(foregroundColorSpanBlack, 0, total.indexOf("次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(absoluteSizeSpan23, 0, total.indexOf("次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpanDark, total.indexOf("次"), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(absoluteSizeSpan14, total.indexOf("次"), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.setText(ss);

            String pay = sumAmount + "元";
            SpannableString ss1 = new SpannableString(pay);
            ss1.setSpan(foregroundColorSpanBlack, 0, pay.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(absoluteSizeSpan23, 0, pay.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(foregroundColorSpanDark, pay.indexOf("元"), pay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(absoluteSizeSpan14, pay.indexOf("元"), pay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay.setText(ss1);

            String num = sumScore + "分";
            SpannableString ss2 = new SpannableString(num);
            ss2.setSpan(foregroundColorSpanBlack, 0, num.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(absoluteSizeSpan23, 0, num.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(foregroundColorSpanDark, num.indexOf("分"), num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(absoluteSizeSpan14, num.indexOf("分"), num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNum.setText(ss2);

        } else {
            // With no rows, fixed texts are drawn; each has one digit, so the number span covers
            // index 0 to 1 and the unit span covers 1 to 2.
            SpannableString noRule = new SpannableString("0次");
            noRule.setSpan(foregroundColorSpanBlack, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule.setSpan(absoluteSizeSpan23, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule.setSpan(foregroundColorSpanDark, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule.setSpan(absoluteSizeSpan14, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.setText(noRule);

            SpannableString noRule1 = new SpannableString("0元");
            noRule1.setSpan(foregroundColorSpanBlack, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule1.setSpan(absoluteSizeSpan23, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule1.setSpan(foregroundColorSpanDark, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule1.setSpan(absoluteSizeSpan14, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay.setText(noRule1);

            SpannableString noRule2 = new SpannableString("0分");
            noRule2.setSpan(foregroundColorSpanBlack, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule2.setSpan(absoluteSizeSpan23, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule2.setSpan(foregroundColorSpanDark, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noRule2.setSpan(absoluteSizeSpan14, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNum.setText(noRule2);
        }
    }

    /**
     * Preloads the picture into Glide's disk cache with the RESOURCE strategy, then records its
     * URL under "adpic" for flag 1 and under "adLogin" for any other flag. The URL is recorded as
     * soon as the preload is queued, without waiting for it to finish.
     */
    public void downloadAdPic(String string, int flag) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        RequestBuilder load = Glide.with(this).load(string).apply(options);
        load.preload();
        if (flag == 1) {
            SPUtils.put(getContext(), "adpic", string);
        } else {
            SPUtils.put(getContext(), "adLogin", string);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the map, then reloads the insurance list and the car lists, plus
        // the default car's maintenance data and mileage when a car is known.
        mMapView.onResume();
        insuranceViewModel.findInsuanceList(null, 1, 1, 15);
        carViewModel.getCarFromOthers();
        carViewModel.findCarList();
        if (getMyCarDefault() != null) {
            carViewModel.getMaintainSign(getMyCarDefault().getId());
            carViewModel.getSuggestMaintainProgramList(getMyCarDefault().getId());
            if (getMyCarDefault().getDefaultProductId() != null) {
                carViewModel.getMileage(getMyCarDefault().getDefaultProductId(), getMyCarDefault().getId());
            }

        }
    }

    /**
     * 车辆未定位Ui
     */
    private void noLocationData() {
        tvMileage.setText("--");
        tvLoationAddress.setText("--");
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        tvTrack.setVisibility(View.GONE);
        tvFindCar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Both geocoders are released and the map is destroyed before the base class finishes its
        // own teardown.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mGeoCoder1 != null) {
            mGeoCoder1.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initListener() {
        tvTrack.setOnClickListener(this);
        tvFindCar.setOnClickListener(this);
        ivBreakRuleSearch.setOnClickListener(this);
        ivAddDevice.setOnClickListener(this);
        tvInsurance.setOnClickListener(this);
        tvRegisterDateSetting.setOnClickListener(this);
        tvRefuel.setOnClickListener(this);
        tvAddMaintainRecord.setOnClickListener(this);
        tvAmend.setOnClickListener(this);
        btMaintain.setOnClickListener(this);

        //将所有TextView设置点击事件
        List<View> allChildViews = Tool.getAllChildViews(llGasType);
        //动态设置对应item点击事件
        for (View childView : allChildViews) {
            // Only tagged TextViews under the fuel-type layout become choices; each tag is the
            // fuel name passed to itemClick.
            if (childView instanceof TextView && childView.getTag() != null) {
                childView.setOnClickListener(v -> {
                    // Every child is reset to the unselected style first, so exactly the tapped
                    // chip is highlighted.
                    for (View view1 : allChildViews) {
                        view1.setBackgroundResource(R.drawable.selector_radius32_border_dark);
                        ((TextView) view1).setTextColor(getResources().getColor(R.color.black_333333));
                    }
                    v.setBackgroundResource(R.drawable.shape_radius32_btn);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                    //按所选油型查询油价
                    itemClick(v.getTag().toString());
                });
            }
        }
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             */
            @Override
            public void onMapClick(LatLng point) {
                ((MainActivity) getActivity()).goTo(2);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });

        mBaiduMap.setOnMapDoubleClickListener(null);

        mGeoCoder1.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // An empty address is ignored. Otherwise the address and its description are
                // published through deviceViewModel.getAddress().
                if (result != null && result.getAddress() != null && !"".equals(result.getAddress())) {
                    deviceViewModel.getAddress().setValue(result.getAddress() + "," + result.getSematicDescription());
                    if (tvLoactionCity != null) {
                        // The city is compared before the label is updated, so the weather is
                        // fetched only when the city changes.
                        if (!result.getAddressDetail().city.equals(tvLoactionCity.getText().toString())) {
                            otherApiViewModel.getWeather(result.getAddressDetail().city).observe(getActivity(), respose -> {
                                // Status 1000 with at least one forecast entry is required. Only
                                // the first entry, for today, is used.
                                if (respose == null || respose.getStatus() != 1000 || respose.getData().getForecast() == null || respose.getData().getForecast().size() == 0) {
                                    return;
                                }
                                // The low and high labels lose their word prefixes and are joined
                                // with a tilde: "低温 12℃" and "高温 20℃" give "12℃~20℃".
                                tvTemperature.setText(respose.getData().getForecast().get(0).getLow().replace("低温", "").trim() + "~" + respose.getData().getForecast().get(0).getHigh().replace("高温", "").trim());
                                tvWeatherInfo.setText(respose.getData().getForecast().get(0).getType().trim());
                                // The weather icon is loaded from assets named by the pinyin of
                                // the weather type. When no such asset exists, the icon stays as
                                // it was.
                                Bitmap bitmap = Tool.getBitmapFromAssets(getActivity(), Tool.ToPinyin(respose.getData().getForecast().get(0).getType().trim()));
                                if (bitmap != null) {
                                    ivWeather.setImageBitmap(bitmap);
                                    ivWeather.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        userViewModel.setCity(result.getAddressDetail().city);
                        tvLoactionCity.setText(result.getAddressDetail().city);
                    }
                }
            }
        });

        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Writes the car address only while one of the two position sources holds a value.
                // As in the position observer, an owned car with no device is skipped.
                if (result != null && result.getAddress() != null && !"".equals(result.getAddress()) && (deviceViewModel.getActualMessageResult().getValue() != null || aoDuoViewModel.getAoduoCarStauts(0).getValue() != null) && tvLoationAddress != null) {
                    if (getCarDefault() != null && !getCarDefault().isInteadCar()) {
                        if (getDeviceDefault() == null) {
                            return;
                        }
                    }
                    tvLoationAddress.setText(result.getAddress() + "," + result.getSematicDescription());//获取地理编码结果
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当加载以后再隐藏起来 在再次显示 重写数据源
        if (!hidden) {
            // The token observer then reloads the replacement-car orders as well.
            userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
            if (getMyCarDefault() != null) {
                carViewModel.getMaintainSign(getMyCarDefault().getId());
                carViewModel.getSuggestMaintainProgramList(getMyCarDefault().getId());
                if (getMyCarDefault().getDefaultProductId() != null) {
                    carViewModel.getMileage(getMyCarDefault().getDefaultProductId(), getMyCarDefault().getId());
                }

            }
        }
    }

    /**
     * 初始化定位客户端
     */
    private void initLocationClient() {
        ((MainActivity) getActivity()).initLocationClient();
    }

    /**
     * Picks one position source. A device of the listed type uses the Aoduo status by device id.
     * Otherwise a replacement car uses its booking, a shared car uses the share query when it has
     * a device, and an owned car uses the device query if Permission.check passes. Results arrive
     * in the matching observers in initViewModel.
     */
    public void getDeviceLocation() {
        if (getDeviceDefault() != null && getDeviceDefault().getType() != null && getDeviceDefault().getType().equals("手机控车4.1")) {
            aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue());
            return;
        }
        if (getCarDefault() != null) {
            if (getCarDefault().isInteadCar()) {
                InsteadCar insteadCar = getCarDefault().getInsteadCar();
                deviceViewModel.findInsteadCarActualMessage(insteadCar.getId(), true, insteadCar.getBookingorderId());
            } else if (getCarDefault().isOthers()) {
                if (getDeviceDefault() != null)
                    deviceViewModel.findShareActualMessage(getDeviceDefault().getId(), true);
            } else if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), false)) {
                deviceViewModel.findActualMessage(getDeviceDefault().getId(), true);
            }
        }
    }

    /**
     * The last type 2 CRM ad seen by the CRM observer; local_discount does nothing while it is
     * null.
     */
    private CrmAd wechatCrmAd;

    /**
     * 按钮点击事件
     *
     * @param view
     */
    public void click(View view) {
        // Handles the remaining buttons: violations, rescue call, fence, recorder, nearby search
        // and the mini-program discount.
        switch (view.getId()) {
            case R.id.container5:
                startActivity(new Intent(getActivity(), BreakRuleActivity.class));
                break;
            case R.id.tv_service:
                rescue();
                break;
            case R.id.tv_lock:
                // The fence is refused for replacement and shared cars before any device check.
                if (getCarDefault() != null) {
                    if (getCarDefault().isInteadCar()) {
                        showMessage("代步车无法不能使用安全锁");
                        return;
                    }
                    if (getCarDefault().isOthers()) {
                        showMessage("共享车辆不能使用安全锁");
                        return;
                    }
                }
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), true)) {
                    // The fence is opened at the car's last known position, taken from the source
                    // that matches the device type, and passed as "lat" and "lon". Without a
                    // position, a message is shown instead.
                    if (getDeviceDefault().getType().equals("手机控车4.1")) {
                        if (aoDuoViewModel.getAoduoCarStauts(0).getValue() != null && aoDuoViewModel.getAoduoCarStauts(0).getValue().getData() != null) {
                            AoduoCarStatus data = aoDuoViewModel.getAoduoCarStauts(0).getValue().getData();
                            LatLng location = BaiduUtils.gpsTranstoBaidu(data.getGps().getLat(), data.getGps().getLng());
                            Intent intent = new Intent(getContext(), FenceActivity.class);
                            intent.putExtra("lat", location.latitude);
                            intent.putExtra("lon", location.longitude);
                            startActivity(intent);
                        } else {
                            showMessage("尚未获取到车辆定位");
                        }

                    } else {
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
            case R.id.tv_record:
                // Requires a device and storage permission. The device's recorder flag chooses
                // between RecorderActivity and the camera module's own MainActivity.
                if (Permission.check(getActivity(), getCarDefault(), getDeviceDefault(), false)) {
                    if (AppPermission.checkSdCard(this)) {
                        if (getDeviceDefault().isRecorder()) {
                            startActivity(new Intent(getContext(), RecorderActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), com.jieli.camera168.ui.MainActivity.class));
                        }
                    }
                } else {
                    showMessage("您尚未安装行车记录仪设备");
                }
                break;
            case R.id.tv_more:
                // Without a user position, this only starts locating, so the user must tap again.
                if (person == null) {
                    initLocationClient();
                    return;
                }
                Intent intent = new Intent(getContext(), PeripheryActivity.class);
                intent.putExtra("lat", person.latitude);
                intent.putExtra("lng", person.longitude);
                intent.putExtra("city", tvLoactionCity.getText().toString());
                startActivity(intent);
                break;
            case R.id.local_discount:
                if (wechatCrmAd == null) {
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                // Opens the released build of the mini program named by the remembered ad, with
                // the ad's link as the path.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wechatCrmAd.getWxMiniUsername();
                req.path = wechatCrmAd.getLinkUrl();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);
                break;
            default:
                break;
        }
    }

    private void rescue() {
        // Shows a call dialog at 80% of the screen width, so 1080 px gives 864 px. The call button
        // dials the current phone value, the shop's number when one was loaded, and closes the
        // dialog.
        Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rescue, null, false);

        TextView tvCall = inflate.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(v -> {
            SystemIntentUtils.call(this, phone);
            dialog.dismiss();
        });

        dialog.setContentView(inflate);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (widthPixels * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }
}
