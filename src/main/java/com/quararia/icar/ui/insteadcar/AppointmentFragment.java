/*
 * Lets the user choose a shop on a Baidu map and then pick a time. Device location places a
 * position marker while no shop is known. Several view-model results feed into each other: an
 * order result requests a shop list, and the shop list is drawn as markers. Tapping a marker
 * selects it and loads that shop's cars into the list, and picking a time requests the order
 * result again. The fields carShop, mMarker, lastMarker, shopMarkers and use carry state between
 * these callbacks. The init calls in onCreateView must run in their order, because listeners and
 * observers rely on the map and picker that initUI creates.
 */
package com.quararia.icar.ui.insteadcar;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quararia.icar.R;
import com.quararia.icar.adapter.InsteadCarAdapter;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AppointmentFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    public static AppointmentFragment newInstance() {
        return new AppointmentFragment();
    }
    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;
    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.cv)
    CardView cardView;
    @BindView(R.id.iv_call)
    ClickImageView ivCall;
    @BindView(R.id.tv_carshopname)
    TextView tvCarshopname;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private BaiduMap mBaiduMap;
    /**
     * Icon for the device-position marker placed by the location listener.
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_myplace);
    /**
     * Device-position marker. It is created on the first location fix and moved on later ones. It
     * is reset to null when the shop result clears the map, so the next fix creates it again.
     */
    private Marker mMarker;
    private GeoCoder mGeoCoder;
    private TimePickerView pickerView;
    /**
     * Shop kept from the car-shop result. While it is non-null, location fixes are ignored and the
     * card may be shown.
     */
    private CarShop carShop;
    private InsteadCarAdapter insteadCarAdapter;
    /**
     * Set when a time is picked and cleared once ProgramActivity starts. This way only a picked
     * time can lead to that screen.
     */
    private boolean use;
    private LocationClient mLocationClient;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Marker currently drawn with the selected icon. A second tap on it only reopens the list.
     */
    private Marker lastMarker;
    /**
     * Shop markers drawn by the latest shop list, removed before the next list is drawn.
     */
    private List<Marker> shopMarkers = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity is MainActivity or AppointmentActivity.
        FragmentActivity mainActivity = getActivity();
        // Injection fills userViewModel and carViewModel, which the time picker and initViewModel
        // use, so it must run before the init steps.
        DaggerAppComponent.builder().appModule(new AppModule(mainActivity))
                .build().inject(this);
        mGeoCoder = GeoCoder.newInstance();
        // initUI must run first because it sets mBaiduMap and pickerView, which initListener and
        // the observers depend on.
        initUI();
        initListener();
        initViewModel();
        // Location starts last. Without the permission this only asks for it, and
        // onRequestPermissionsResult retries once it is granted.
        initLocationClient();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and stopping here ensures no further fixes reach myListener after the
        // views are released. Nulling the client makes a repeated call skip this block.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call:
                call();
                break;
            case R.id.tv_use:
                // pickerView already exists by now, because listeners are attached only after
                // initUI builds it.
                pickerView.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match those passed to requestPermissions in initLocationClient and call. An
        // empty grant array counts as a denial and shows a message instead of retrying.
        switch (requestCode) {
            case 11004:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocationClient();
                } else {
                    showMessage("请至权限中心打开本应用的定位访问权限");
                }
                break;
            case 11007:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    ToastUtils.Tshort(getActivity(), "请至权限中心打开本应用的电话权限");
                }
                break;
        }
    }


    @Override
    public void initUI() {
        // Every later map operation in this fragment goes through mBaiduMap.
        mBaiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new CustomDecoration(
                        10,
                        10,
                        0,
                        0));
        insteadCarAdapter = new InsteadCarAdapter();
        recyclerView.setAdapter(insteadCarAdapter);
        // The date label starts at the current time until the user picks one.
        tvDate.setText(DateUtils.dateFormat(new Date(), "yyyy年MM月dd日 HH:mm"));
        // Child 1 of the map view is hidden only if it is an image or a zoom control, so any other
        // child at that index is left visible.
        View zoom = mMapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        // The six type flags turn on every picker column except the last.
        pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(DateUtils.dateFormat(date, "yyyy年MM月dd日  HH:mm"));
                // Marks this order request as coming from a pick, so the order observer may open
                // ProgramActivity.
                use = true;
                // Only the shop token is sent here. The picked time is shown in the label but is
                // not passed to the request.
                carViewModel.getInsteadCarOrder(getMyAppliaction().getShopToken());
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.green))//设置选中项文字颜色
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.green))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .build();
        mMapView.showZoomControls(false);
    }

    /**
     * A denied check only sends the 11004 request. Each granted call builds a new client, and only
     * onDestroyView stops it.
     */
    private void initLocationClient() {
        //检查是否有位置权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //如果没有权限 咱们需要请求权限
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    11004);
        } else {
            mLocationClient = new LocationClient(getActivity().getApplicationContext());
            LocationClientOption option = BaiduUtils.createLocationClientOption();
            mLocationClient.setLocOption(option);   //设置参数
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        }
    }

    /**
     * Without CALL_PHONE this asks for it and returns. onRequestPermissionsResult calls back here
     * once it is granted, and the dial then goes straight out through ACTION_CALL.
     */
    private void call() {
        //检查是否有拨打电话权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //如果没有权限 咱们需要请求权限
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    11007);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "01000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void initViewModel() {
        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> result) {
                // The card shows only when the code is 10000 and both a shop and a default car
                // exist. Every other case hides it.
                if (result.getCode() == 10000 && carShop != null && getCarDefault() != null) {
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        });
        carViewModel.getInsteadCarOrderResult().observe(this, new Observer<BaseRespose<InsteadCarOrder>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<InsteadCarOrder> result) {
                // On code 10000 the shop list is requested for a car id. That is the default car
                // when one exists and its isInteadCar is false. Otherwise it is the CRM car id
                // taken from the order's car info.
                if (result.getCode() == 10000) {
                    if (getCarDefault() != null && !getCarDefault().isInteadCar()) {
                        userViewModel.getCarShopList(getMyAppliaction().getShopToken(), getCarDefault().getId());
                    } else {
                        userViewModel.getCarShopList(getMyAppliaction().getShopToken(), result.getData().getCarInfo().getCrmCarInfo().getId());
                    }
                } else {
                    // Any other code opens ProgramActivity with the shop token and shop id, but
                    // only after a time pick and with a shop known. Otherwise the default car's
                    // shop list is requested, if a default car exists.
                    if (use && carShop != null) {
                        Intent intent = new Intent(getContext(), ProgramActivity.class);
                        intent.putExtra("token", getMyAppliaction().getShopToken());
                        intent.putExtra("shopid", carShop.getId());
                        startActivity(intent);
                        // Cleared so that a later order result without a new pick does not reopen
                        // ProgramActivity.
                        use = false;
                    } else if (getCarDefault() != null) {
                        userViewModel.getCarShopList(getMyAppliaction().getShopToken(), getCarDefault().getId());
                    }
                }
            }
        });
        carViewModel.getCarShopResult().observe(this, new Observer<BaseRespose<CarShop>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<CarShop> result) {
                // This result keeps the shop only for code 0, not 10000. Any other result drops a
                // known shop along with every overlay, the card and the position marker, so the
                // next location fix adds a fresh position marker.
                if (result.getCode() == 0 && result.getData() != null) {
                    carShop = result.getData();
                } else {
                    if (carShop != null) {
                        mBaiduMap.clear();
                        cardView.setVisibility(View.GONE);
                        carShop = null;
                        mMarker = null;
                    }
                }
            }
        });
        userViewModel.getCarShopListResult().observe(this, new Observer<BaseRespose<List<InsteadCarOrder.CarShop>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<InsteadCarOrder.CarShop>> result) {
                if (result.getCode() == 10000) {
                    // An empty list returns early, so the previous markers and camera stay as they
                    // were.
                    if (result.getData().size() == 0){
                        return;
                    }
                    // Old shop markers are removed and the selection reset before drawing, so
                    // markers from earlier results do not pile up.
                    for (Marker old : shopMarkers) {
                        old.remove();
                    }
                    shopMarkers.clear();
                    lastMarker = null;
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (InsteadCarOrder.CarShop shop :
                            result.getData()) {
                        // Shops missing either coordinate are skipped and left out of the bounds.
                        // A non-numeric coordinate makes parseDouble throw NumberFormatException.
                        if (!Tool.isEmpty(shop.getLat()) && !Tool.isEmpty(shop.getLng())) {
                            LatLng ll = new LatLng(Double.parseDouble(shop.getLat()), Double.parseDouble(shop.getLng()));
                            View view = getLayoutInflater().inflate(R.layout.layout_marker_view, null);
                            TextView tv = view.findViewById(R.id.tv);
                            // Every marker is labelled 1, and the same value is stored as num so
                            // the unselected icon can be rebuilt later.
                            tv.setText("1");
                            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
                            OverlayOptions overlayOptions = new MarkerOptions()
                                    .position(ll)
                                    .icon(descriptor)
                                    .anchor(0.5f, 0.5f)
                                    .rotate((float) 0);
                            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                            shopMarkers.add(marker);
                            // The bundle holds what the marker-click listener reads back: name for
                            // the shop title, shopid for the car request, and num to restore the
                            // icon.
                            Bundle bundle = new Bundle();
                            bundle.putString("logo", shop.getLogo());
                            bundle.putString("num", "1");
                            bundle.putInt("shopid", shop.getId());
                            bundle.putString("name", shop.getName());
                            marker.setExtraInfo(bundle);
                            builder.include(ll);
                        }
                    }
                    // Fits the camera to the bounds of all drawn shops so each of them is in view.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }
            }
        });
        userViewModel.getInsteadCarListResult().observe(this, new Observer<BaseRespose<List<InsteadCar>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<InsteadCar>> result) {
                // Any code other than 10000 empties the list instead of keeping the previous cars.
                if (result.getCode() == 10000) {
                    insteadCarAdapter.setData(result.getData());
                } else {
                    insteadCarAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

    /**
     * show and hide swap the shop card and the car list. The slide animation runs only when the
     * list actually changes visibility, so repeated calls do not replay it.
     */
    private void show() {
        cardView.setVisibility(View.GONE);
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    private void hide() {
        cardView.setVisibility(View.VISIBLE);
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
            scrollView.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }

    @Override
    public void initListener() {
        ivCall.setOnClickListener(this);
        tvUse.setOnClickListener(this);
        // A tap on the map outside any marker closes the car list and brings the card back.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hide();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Tapping the marker that is already selected only reopens the list, without
                // reloading cars or changing icons. Markers are compared by id.
                if (lastMarker != null && lastMarker.getId().equals(marker.getId())) {
                    show();
                    return false;
                }
                View view = getLayoutInflater().inflate(R.layout.layout_marker_view1, null);
                CircleImageView imageView = view.findViewById(R.id.iv1);
                // The tapped marker switches to the selected layout and the previous one is
                // redrawn from its stored num. This keeps at most one marker in the selected
                // style.
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                tvCarshopname.setText(marker.getExtraInfo().getString("name"));
                // Requests the cars of the tapped shop using the id stored in its bundle.
                userViewModel.getInsteadCarbyshopId(getMyAppliaction().getShopToken(), marker.getExtraInfo().getInt("shopid"));
                show();
                if (lastMarker != null) {
                    View view1 = getLayoutInflater().inflate(R.layout.layout_marker_view, null);
                    TextView tv = view1.findViewById(R.id.tv);
                    tv.setText(lastMarker.getExtraInfo().getString("num"));
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view1);
                    lastMarker.setIcon(icon);
                }
                lastMarker = marker;
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Handles each location fix, but only while no shop is known.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng ll = new LatLng(latitude, longitude);
            if (carShop == null) {
                // The first fix adds the marker and animates to zoom 16 around it. Later fixes
                // only move the marker, so the camera stays where the user left it.
                if (mMarker == null) {
                    OverlayOptions overlayOptions = new MarkerOptions()
                            .position(ll)
                            .icon(icon)
                            .anchor(0.5f, 0.5f)
                            .rotate((float) 0);
                    mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16f));
                } else {
                    mMarker.setPosition(ll);
                }
                // Each handled fix also starts a reverse geocode of the new position.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            }
        }
    }

}
