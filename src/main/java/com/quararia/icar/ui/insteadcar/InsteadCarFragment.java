/*
 * Shows a map of the dealer shops that lend cars while the user's car is serviced, and lets the
 * user book or pick up a loaner car. Each time the screen is created or shown again it asks the
 * car view model for the shop bound to the default car. A chain of LiveData observers then goes
 * from shop to shop token, to permission check, to the current loaner order, to the list of shops
 * with coordinates; each result fires the next request. Shops are drawn as numbered markers, and
 * tapping one loads its cars into a bottom sheet. The fields carShop, lastMarker and shopMarkers,
 * plus the shop token held in the application, carry state between these callbacks.
 */
package com.quararia.icar.ui.insteadcar;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.InsteadCarAdapter;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.ui.Permission;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * onCreateView calls the InitInterface steps in the order data, UI, listeners, view model. The
 * three button clicks all come through the one onClick switch.
 */
public class InsteadCarFragment extends BaseFragment implements View.OnClickListener, InitInterface {
    @BindView(R.id.iv_call)
    ClickImageView ivCall;
    @BindView(R.id.tv_service_log)
    TextView tvServiceLog;
    @BindView(R.id.mapView)
    TextureMapView mMapView;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_use)
    TextView tvUse;

    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;

    /**
     * Wraps scrollView, which is created in initUI. onResume and onHiddenChanged set it back to
     * collapsed.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Built once with the fragment, so every client made by initLocationClient registers this same
     * listener.
     */
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * The device-location marker. It is created on the first location fix and moved on later
     * fixes, and only while no shop is known.
     */
    private Marker mMarker;

    //定位图层显示方式
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_myplace);

    /**
     * Stays 0 until the first shop list is drawn, then keeps that zoom. The camera fit to the
     * shops therefore runs once, and later refreshes leave the user's view alone.
     */
    private float zoom;
    private TimePickerView pickerView;
    private CarShop carShop;
    private InsteadCarAdapter insteadCarAdapter;
    /**
     * Holds the last dialog built by sign. The shop observer checks it so a second prompt does not
     * stack on one still showing.
     */
    private Dialog signDialog;
    /**
     * The shop marker whose icon now shows a logo. Tapping it again only reopens the sheet, and
     * tapping another marker restores its count icon. It is set to null whenever the markers are
     * rebuilt.
     */
    private Marker lastMarker;
    /**
     * Holds every shop marker drawn for the current list, so they can all be removed before the
     * next list is drawn.
     */
    private List<Marker> shopMarkers = new ArrayList<>();
    /**
     * The order from the last successful order response. The pending-status click handler turns it
     * into JSON when clicked.
     */
    private InsteadCarOrder insteadCarOrder;
    @BindView(R.id.tv_carshopname)
    TextView tvCarshopname;

    public static InsteadCarFragment newInstance() {
        return new InsteadCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_instead_car, container, false);
        // Must run first: initUI and initListener use the bound views, and the base fragment keeps
        // the unbinder.
        unbinder = ButterKnife.bind(this, root);
        // Fills the @Inject view models, which initViewModel and the getCarShop call below need.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
        // Starts the request chain only after initViewModel has attached every observer.
        carViewModel.getCarShop();
        return root;
    }

    @Override
    public void onClick(View v) {
        // Only three views register this listener in initListener, so only three cases are
        // handled.
        switch (v.getId()) {
            case R.id.iv_call:
                call();
                break;
            case R.id.tv_service_log:
                Intent intent = new Intent(getContext(), MyAppointmentActivity.class);
                intent.putExtra("insteadcar", true);
                startActivity(intent);
                break;
            case R.id.tv_use:
                // Needs the default car to pass Permission.checkCar and a bound shop. The shop
                // token passed on was stored by the token observer in initViewModel.
                if (!Permission.checkCar(getActivity(), getMyCarDefault())) return;
                if (carShop != null) {
                    Intent intent1 = new Intent(getContext(), ProgramActivity.class);
                    intent1.putExtra("token", getMyAppliaction().getShopToken());
                    intent1.putExtra("shopid", carShop.getId());
                    startActivity(intent1);
                } else showMessage("请先绑定4s店");
                break;
        }
    }

    @Override
    public void initUI() {
        // BottomSheetBehavior.from requires scrollView to be a child of a CoordinatorLayout whose
        // layout params carry that behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(scrollView);
        mBaiduMap = mMapView.getMap();
        // Starting zoom of 16. The location listener later animates to the same level on the first
        // fix.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
        mMapView.showScaleControl(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CustomDecoration(10, 10, 0, 0));
        insteadCarAdapter = new InsteadCarAdapter();
        recyclerView.setAdapter(insteadCarAdapter);
        String time = DateUtils.currentDateFormat("MM月dd日 HH:mm");
        if (time.contains("0")) time.replace("0", "");
        // getChildAt returns null when the map view has fewer than two children, hence the null
        // check before the type test.
        View view = mMapView.getChildAt(1);
        if (view != null &&
                (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must get the lifecycle calls forwarded by hand: resume here, pause in
        // onPause, destroy in onDestroyView.
        if (mMapView != null) mMapView.onResume();
        // isVisible is false while the fragment is hidden. A hidden fragment skips the refresh,
        // and onHiddenChanged handles it when shown again.
        if (isVisible()) {
            if (carViewModel != null && bottomSheetBehavior != null) {
                carViewModel.getCarShop();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, the reverse of the order used in onResume.
        if (mMapView != null) mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is torn down with the fragment's view rather than in onDestroy, because mMapView
        // belongs to the view binding.
        if (mMapView != null) mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show/hide transaction does not call onResume. Becoming visible here re-runs the shop
        // chain and collapses the sheet, just as onResume does.
        if (!hidden) {
            carViewModel.getCarShop();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match those passed by initLocationClient and call. On a grant the original
        // method runs again and now passes its own permission check. An empty grantResults, from a
        // cancelled request, counts as a denial.
        switch (requestCode) {
            case 11004:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocationClient();
                } else
                    showMessage("请至权限中心打开本应用的定位访问权限");//权限申请被拒绝
                break;
            case 11007:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意电话权限
                    call();
                } else {
                    //用户拒绝权限，给出提示
                    ToastUtils.Tshort(getActivity(), "请至权限中心打开本应用的电话权限");
                }
                break;
        }
    }

    /**
     * Asks for fine location first, and onRequestPermissionsResult calls back here once it is
     * granted. With permission it builds a client on the application context, applies the options
     * from BaiduUtils and starts it. Fixes then arrive in MyLocationListener.
     */
    private void initLocationClient() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    11004);
        } else {
            mLocationClient = new LocationClient(getActivity().getApplicationContext());
            LocationClientOption option = BaiduUtils.createLocationClientOption();
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        }
    }

    /**
     * ACTION_CALL dials straight away and needs CALL_PHONE. Without that permission it asks for
     * it, and the request-code 11007 branch calls this method again after a grant.
     */
    private void call() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    11007);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:01234567890");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void initViewModel() {

        // Here a code of 0 with data means a bound shop was found; the later observers treat 10000
        // as success instead. On success it stores carShop and asks for the shop token using the
        // user's original token. Otherwise it shows the bind-shop prompt, but only when the
        // fragment is visible, no prompt is already showing and the default car passes
        // Permission.checkCar.
        carViewModel.getCarShopResult().observe(this, new Observer<BaseRespose<CarShop>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<CarShop> respose) {
                if (respose.getCode() == 0 && respose.getData() != null) {
                    carShop = respose.getData();
                    userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
                } else {
                    if (isHidden()) return;
                    if (signDialog != null && signDialog.isShowing()) return;
                    if (!Permission.checkCar(getActivity(), getCarDefault())) return;
                    sign("你当前选择的默认车辆还没绑定4S店，请绑定4S店或选择其他已绑定4S的车辆为默认车辆之后再操作。", null);
                }

            }
        });

        // The token is stored in the application, so onClick and every later request in this chain
        // read it from there. It is ignored while hidden or before carShop is set, and a failed
        // token stops the chain silently.
        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                if (respose.getCode() == 10000) {
                    if (isHidden()) return;
                    if (carShop != null) {
                        getMyAppliaction().setShopToken(respose.getData());
                        userViewModel.checkPermission(getMyAppliaction().getShopToken(), carShop.getId());
                    }
                }

            }
        });
        // Success fetches the user's current loaner order. Any other code shows a dialog saying
        // the service is not open to this user, unless the fragment is hidden.
        userViewModel.getCheckResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                if (respose.getCode() == 10000) {
                    carViewModel.getInsteadCarOrder(getMyAppliaction().getShopToken());
                } else {
                    if (isHidden()) return;
                    sign("欢迎使用维保代步车，目前该服务网点代步车服务未对您开放，或者你的免费剩余使用次数已用完，请联系服务网点工作人员", null);

                }
            }
        });

        // A 10000 code means there is an active order. The booking card is swapped for the status
        // container, and the text and click target are chosen by status. A pending order opens the
        // details screen, a confirmed one opens ValidateActivity with the order id, and one
        // awaiting return opens Validate1Activity. Any other status keeps the text and listener
        // from before. Either way the shop list is requested next.
        carViewModel.getInsteadCarOrderResult().observe(this, new Observer<BaseRespose<InsteadCarOrder>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<InsteadCarOrder> respose) {
                if (respose.getCode() == 10000) {
                    cardView.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    insteadCarOrder = respose.getData();
                    if (respose.getData().getStatus().equals("待确认")) {
                        tvDec.setText("查看详情");
                        tvStatus.setText("您的预约正在等待确认");
                        // This handler turns the insteadCarOrder field into JSON at click time, so
                        // it sends whichever order arrived last. The next two handlers use the
                        // response captured when they were set.
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AppointmentDetailsActivity.class);
                                intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                                startActivity(intent);
                            }
                        });
                    } else if (respose.getData().getStatus().equals("已确认")) {
                        tvStatus.setText("你预约的代步车可领取");
                        tvDec.setText("前往取车");
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ValidateActivity.class);
                                intent.putExtra("orderid", respose.getData().getId());
                                intent.putExtra("insteadCarOrder", new Gson().toJson(respose.getData()));
                                startActivity(intent);
                            }
                        });
                    } else if (respose.getData().getStatus().equals("待还车")) {
                        tvDec.setText("前往还车");
                        tvStatus.setText("你预约的代步车已领取");
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), Validate1Activity.class);
                                intent.putExtra("insteadCarOrder", new Gson().toJson(respose.getData()));
                                startActivity(intent);
                            }
                        });
                    }

                    // The shop list is keyed by the car in the order when the order carries one,
                    // and by the user's default car otherwise.
                    if (insteadCarOrder.getCarInfo() != null && insteadCarOrder.getCarInfo().getCrmCarInfo() != null) {
                        userViewModel.getCarShopList(getMyAppliaction().getShopToken(), insteadCarOrder.getCarInfo().getCrmCarInfo().getId());
                    } else userViewModel.getCarShopList(getMyAppliaction().getShopToken(), getCarDefault().getId());

                } else {
                    // With no active order the booking card comes back, and shops are listed for
                    // the default car.
                    cardView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    userViewModel.getCarShopList(getMyAppliaction().getShopToken(), getCarDefault().getId());
                }
            }
        });

        // An empty list returns early, which leaves the markers already on the map. Otherwise the
        // old markers and lastMarker are cleared and one marker is added per shop. Each marker's
        // icon is a view showing its car count, and its extra-info bundle carries the logo, num,
        // shopid and name that the marker click listener reads.
        userViewModel.getCarShopListResult().observe(this, new Observer<BaseRespose<List<InsteadCarOrder.CarShop>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<InsteadCarOrder.CarShop>> respose) {
                if (respose.getCode() == 10000) {
                    if (respose.getData().size() == 0) return;
                    for (Marker old : shopMarkers) old.remove();
                    shopMarkers.clear();
                    lastMarker = null;
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (InsteadCarOrder.CarShop crop1 : respose.getData()) {

                        // Shops missing a latitude or longitude are skipped, so they get no marker
                        // and take no part in the camera bounds.
                        if (Tool.isEmpty(crop1.getLat()) || Tool.isEmpty(crop1.getLng()))
                            continue;
                        // The coordinates arrive as strings. Double.parseDouble throws
                        // NumberFormatException on text that is not a number.
                        LatLng latLngs = new LatLng(Double.parseDouble(crop1.getLat()), Double.parseDouble(crop1.getLng()));

                        View view = getLayoutInflater().inflate(R.layout.layout_marker_view, null);
                        TextView tv = view.findViewById(R.id.tv);
                        tv.setText(String.valueOf(crop1.getWalkInsteadCarCount()));
                        // fromView renders the inflated, unattached view into a bitmap. The count
                        // text must therefore be set before this call.
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                        OverlayOptions msMarkerOption = new MarkerOptions()
                                .position(latLngs)//设置覆盖物的地理坐标。
                                .icon(bitmap)
                                .anchor(0.5f, 0.5f)
                                .rotate(0f);
                        Marker mMarker = (Marker) mBaiduMap.addOverlay(msMarkerOption);
                        shopMarkers.add(mMarker);
                        Bundle bundle = new Bundle();
                        bundle.putString("logo", crop1.getLogo());
                        bundle.putString("num", String.valueOf(crop1.getWalkInsteadCarCount()));
                        bundle.putInt("shopid", crop1.getId());
                        bundle.putString("name", crop1.getName());
                        mMarker.setExtraInfo(bundle);
                        builder.include(latLngs);
                    }
                    // Runs on the first drawn list only. It fits the camera to every included shop
                    // and then applies a 35 degree overlook tilt as a separate status update.
                    if (zoom == 0.0f) {
                        zoom = mBaiduMap.getMapStatus().zoom;
                        LatLngBounds bounds = builder.build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));

                        MapStatus mapStatus = new MapStatus.Builder()
                                .overlook(35f)
                                .build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    }

                }
            }
        });

        // A failure sets an empty list so the previous shop's cars do not stay in the sheet.
        userViewModel.getInsteadCarListResult().observe(this, new Observer<BaseRespose<List<InsteadCar>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<InsteadCar>> respose) {
                if (respose.getCode() == 10000) {
                    insteadCarAdapter.setData(respose.getData());
                } else {
                    insteadCarAdapter.setData(new ArrayList<InsteadCar>());
                }
            }
        });
    }

    /**
     * Slides the sheet in only if it was gone, so tapping markers again and again does not restart
     * the animation. hide mirrors this, and the two together make the card and the sheet swap
     * places.
     */
    private void show() {
        cardView.setVisibility(View.GONE);
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
            //往上划出
            TranslateAnimation moveToViewLocation = AnimationUtil.moveToViewLocation();
            scrollView.setAnimation(moveToViewLocation);
        }
    }

    private void hide() {
        cardView.setVisibility(View.VISIBLE);
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
            //往下滑出
            TranslateAnimation moveToViewBottom = AnimationUtil.moveToViewBottom();
            scrollView.setAnimation(moveToViewBottom);
        }

    }

    @Override
    public void initListener() {
        ivCall.setOnClickListener(this);
        tvUse.setOnClickListener(this);
        tvServiceLog.setOnClickListener(this);

        // A tap on empty map hides the sheet. A tap on a map POI returns false, so the map goes on
        // with its default handling.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param latLng 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng latLng) {
                hide();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // A second tap on the marker already selected (same getId) just reopens the sheet.
        // Otherwise the new marker gets a logo icon, that shop's cars are requested with the
        // stored token, and the previously selected marker gets its count icon back from its "num"
        // extra before lastMarker moves on.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastMarker != null && lastMarker.getId().equals(marker.getId())) {
                    show();
                    return false;
                }
                View view = getLayoutInflater().inflate(R.layout.layout_marker_view1, null);
                CircleImageView circleImageView = view.findViewById(R.id.iv1);
                RequestOptions options = new RequestOptions();
                // This Glide transformation is used as a completion hook. It draws the decoded
                // logo into the circular view, renders that view as the marker icon and returns
                // the bitmap unchanged.
                options.transform(new BitmapTransformation() {

                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        circleImageView.setImageBitmap(toTransform);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                        marker.setIcon(bitmap);
                        return toTransform;
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                    }
                });
                // submit() loads with no view target, so the logo reaches the marker only through
                // the transform above.
                Glide.with(getActivity())
                        .load("https://images.example/" + marker.getExtraInfo().getString("logo"))
                        .apply(options)
                        .submit();
                tvCarshopname.setText(marker.getExtraInfo().getString("name"));
                userViewModel.getInsteadCarbyshopId(getMyAppliaction().getShopToken(), marker.getExtraInfo().getInt("shopid"));
                show();
                if (lastMarker != null) {
                    View inflate = getLayoutInflater().inflate(R.layout.layout_marker_view, null);
                    TextView tv = inflate.findViewById(R.id.tv);
                    tv.setText(lastMarker.getExtraInfo().getString("num"));
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(inflate);
                    lastMarker.setIcon(bitmap);
                }
                lastMarker = marker;
                return false;
            }
        });
    }

    /**
     * Builds a new dialog on every call and replaces signDialog. Cancel only dismisses. Confirm
     * dismisses and, when an order is given, opens ValidateActivity for a confirmed order and
     * Validate1Activity for any other status. Both calls in this class pass null, so confirm just
     * closes the dialog.
     */
    private void sign(String con, InsteadCarOrder insteadCarOrder) {
        signDialog = new Dialog(getActivity(), R.style.MyDialog);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_insteadcar, null, false);
        TextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(con);
        TextView tv_cancle = mView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = mView.findViewById(R.id.tv_confirm);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
                if (insteadCarOrder != null) {
                    if (insteadCarOrder.getStatus().equals("已确认")) {
                        Intent intent = new Intent(getActivity(), ValidateActivity.class);
                        intent.putExtra("orderid", insteadCarOrder.getId());
                        intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), Validate1Activity.class);
                        intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                        startActivity(intent);
                    }

                }
            }
        });

        signDialog.setContentView(mView);
        int width = getResources().getDisplayMetrics().widthPixels;
        Window window = signDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The size comes from the screen width: on a 1080 px wide screen the dialog is 864 px wide
        // and 648 px tall.
        attributes.width = (int) (width * 0.8);
        attributes.height = (int) (width * 0.6);
        window.setAttributes(attributes);
        if (!signDialog.isShowing())
            signDialog.show();
    }

    @Override
    public void initData() {

    }

    /**
     * Handles fixes only while no shop is bound (carShop null). The first fix adds the location
     * marker and animates there at zoom 16. Later fixes only move it, so the camera stays where
     * the user left it. Each handled fix then asks mGeoCoder to reverse-geocode the point.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            if (carShop == null) {
                if (mMarker == null) {
                    OverlayOptions msMarkerOption = new MarkerOptions()
                            .position(latLng)//设置覆盖物的地理坐标。
                            .icon(icon)
                            .anchor(0.5f, 0.5f)
                            .rotate(0f);
                    mMarker = (Marker) mBaiduMap.addOverlay(msMarkerOption);
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16);
                    mBaiduMap.animateMapStatus(update);
                } else {
                    mMarker.setPosition(latLng);
                }
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
                mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
            }

        }
    }

    private GeoCoder mGeoCoder;//地理编码

}
