/*
 * Lets the user set a fence, a center point and a radius in metres, around the car shown on a
 * Baidu map, and add, update or delete it through FenceViewModel. initUI places the car marker
 * from the "lat"/"lon" extras and makes it the center. initViewModel then registers observers and
 * requests the saved fence, and each fence result goes through installFence to move the map. After
 * the first result, each finished pan makes the map target the center and recomputes the radius.
 * center, fence and fence1 are shared by these callbacks, and tvRadius holds the radius as text
 * such as "500m", which saveFence parses back.
 */
package com.quararia.icar.ui.service;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Fence;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.FenceViewModel;

import javax.inject.Inject;

/**
 * 安全栏
 */

public class FenceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by ButterKnife.bind in initView, so nothing may touch them earlier.
     * They are package-private so the binding class in this package can set them.
     */
    MapView mMapView;
    Button btSave;
    TextView tvRadius;
    TextView tvPlus;
    TextView tvSub;
    TextView tvRight;
    ImageView ivLocation;

    /**
     * Written by getDigger().inject(this) in initView; package-private so the injector in this
     * package can assign it.
     */
    @Inject
    FenceViewModel fenceViewModel;

    private BaiduMap mBaiduMap;
    private Marker mMarker;
    /**
     * Null until the first location fix adds it; later fixes only move it.
     */
    private Marker personMarker;
    private BitmapDescriptor icon;
    private BitmapDescriptor icon_person;

    /**
     * Stays null while the location permission is missing, which onDestroy checks before stopping
     * it.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    private static final String CAR = "car";
    private static final String PERSON = "person";
    /**
     * Which marker the iv_location button last centered on; each press toggles it between CAR and
     * PERSON.
     */
    private String currentSelected = CAR;

    /**
     * Latest device location; null until the first fix, so centering on the person is refused
     * until then.
     */
    private LatLng personLatLng;
    /**
     * Point a new or updated fence is saved around: the car, the person, a saved fence, or the map
     * target after a pan.
     */
    private LatLng center;
    /**
     * The fence last sent by saveFence; it becomes fence once the update result arrives.
     */
    private Fence fence1;
    /**
     * Fence loaded from the server; null means none exists, so saving adds one instead of
     * updating.
     */
    private Fence fence;

    /**
     * Keeps the map status listener to one registration, although the fence result arrives again
     * after each successful add.
     */
    private boolean create;

    public FenceActivity() {
        // The person icon is ready before any location fix can need it.
        icon_person = BitmapDescriptorFactory
                .fromResource(R.drawable.map_user_location_icon);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fence);
        CloseActivityClass.addActivity(this);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        icon = BitmapDescriptorFactory
                .fromResource(R.drawable.map_car_icon);
        // Order matters: initUI must run before initViewModel, because installFence reads
        // mBaiduMap and mMarker that initUI sets.
        initData();
        initUI();
        initViewModel();
    }

    private void initViewModel() {
        fenceViewModel.getFenceResult().observe(this, new Observer<BaseRespose<Fence>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<Fence> respose) {
                // A response without data leaves fence null, and installFence then shows the add
                // state.
                fence = respose.getData();
                installFence();
                if (!create){
                    create=true;
                    // 监听地图状态
                    mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                        @Override
                        public void onMapStatusChangeStart(MapStatus mapStatus) {
                        }
                        @Override
                        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                        }
                        @Override
                        public void onMapStatusChange(MapStatus mapStatus) {
                        }

                        @Override
                        public void onMapStatusChangeFinish(MapStatus mapStatus) {
                            // After each pan or zoom, the map target replaces whatever center was
                            // chosen before.
                            center=mapStatus.target;
                            Log.i("mapStatusmapStatus", "" + center.latitude + center.longitude);
                            getRadius();
                        }
                    });
                }
            }
        });

        fenceViewModel.getUpdateFenceResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                // The sent fence becomes the current one and keeps its id, so further saves update
                // the same record.
                fence=fence1;
                showMessage("保存成功");
            }
        });
        fenceViewModel.getAddFenceResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                // 0 means the add succeeded. The fence is fetched again to get the stored copy
                // with its id, which runs installFence once more.
                if (resultCode == 0) {
                    showMessage("添加成功");
                    fenceViewModel.getFence(getDeviceDefault().getId());
                    tvRight.setVisibility(View.VISIBLE);
                    btSave.setText("修改安全锁");
                } else {
                    showMessage("添加失败");
                }
            }
        });
        fenceViewModel.getDeleteFenceResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                // Clearing fence makes the next save add a new one; center is kept, so the map
                // stays where it is.
                if (resultCode == 0) {
                    showMessage("删除成功");
                    tvRight.setVisibility(View.GONE);
                    fence = null;
                    btSave.setText("新增安全锁");
                } else {
                    showMessage("删除失败");
                }
            }
        });
        fenceViewModel.getFence(getDeviceDefault().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {

    }

    /**
     * The radius is the ground distance from center to the point a quarter of the screen width to
     * its right, so it shrinks as the user zooms in. On a 1080 px screen the offset is 270 px; if
     * that spans 312.7 m, the label reads "312m", because the cast drops the fraction. Nothing
     * changes while center is null.
     */
    private void getRadius() {
        if (center != null) {
            Point point = mBaiduMap.getProjection().toScreenLocation(center);
            point.x += Tool.getScreenWidth(this) / 4;
            LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
            double distance = DistanceUtil.getDistance(center, latLng);
            tvRadius.setText((int) distance + "m");
        }
    }


    /**
     * Without the permission only request 11004 is made and the client is started once it is
     * granted (onRequestPermissionsResult); until then personLatLng stays null and the person
     * button shows a message.
     */
    private void initLocationClient() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    11004);
        } else {
            // Reached only with the permission granted; myListener starts receiving fixes once
            // start() runs.
            mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
            mLocationClient.setLocOption(BaiduUtils.createLocationClientOption());
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 11004 calls initLocationClient again, which now takes the
        // branch that builds the client.
        if (requestCode == 11004 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocationClient();
        }
    }

    /**
     * Keeps personLatLng current and shows it with one marker: the first fix adds the overlay and
     * later fixes only move it.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double lat = bdLocation.getLatitude();
            double lon = bdLocation.getLongitude();
            personLatLng = new LatLng(lat, lon);
            if (personMarker == null) {
                MarkerOptions options = new MarkerOptions().position(personLatLng).icon(icon_person).anchor(0.5f, 0.5f)
                        .rotate(0);
                personMarker = (Marker) mBaiduMap.addOverlay(options);
            } else {
                personMarker.setPosition(personLatLng);
            }
        }
    }

    private void initUI() {
        initTitleBar(true, true, "安全锁");
        tvRight.setText("删除安全锁");
        btSave.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        mBaiduMap = mMapView.getMap();
        // Hides the map's built-in zoom view if child 1 is an ImageView or ZoomControls, and the
        // next call turns the controls off too; zooming goes through tv_plus and tv_sub instead.
        View zoomView = mMapView.getChildAt(1);
        if (zoomView != null &&
                (zoomView instanceof ImageView || zoomView instanceof ZoomControls)) {
            zoomView.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);//在项目中去除放大缩小按钮和图标
        initLocationClient();
        Bundle extras = getIntent().getExtras();
        // Bundle.getDouble returns 0.0 for a missing key.
        LatLng latLng = new LatLng(extras.getDouble("lat"), extras.getDouble("lon"));
        MarkerOptions options = new MarkerOptions().position(latLng).icon(icon).anchor(0.5f, 0.5f)
                .rotate(0);
        mMarker = (Marker) mBaiduMap.addOverlay(options);
        currentSelected = CAR;
        // Center starts at the car, so saving works before any pan or button press.
        center = mMarker.getPosition();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mMarker.getPosition()));
    }


    /**
     * With a saved fence, the map restores its center, radius label and zoom level; lat and lng
     * are stored as strings and parsed here. Without one, the screen switches to the add state and
     * keeps the current center, falling back to the car, at zoom 16.
     */
    public void installFence() {
        if (fence != null) {
            btSave.setText("修改安全锁");
            tvRight.setVisibility(View.VISIBLE);
            center = new LatLng(Double.parseDouble(fence.getLat()), Double.parseDouble(fence.getLng()));
            Log.i("mapStatusmapStatus1", "" + center.latitude + center.longitude);
            tvRadius.setText(fence.getRadius()+"m");
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, fence.getZoomlevel()));
        } else {
            tvRight.setVisibility(View.GONE);
            btSave.setText("新增安全锁");
            if (center == null) {
                center = mMarker.getPosition();
            }
            Log.i("mapStatusmapStatus1", "" + center.latitude + center.longitude);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 16));
        }

    }

    @Override
    public void onClick(View v) {
        // Built on every click, but only the zoom cases use it.
        MapStatus.Builder mapStatus = new MapStatus.Builder();
        switch (v.getId()) {
            case R.id.tv_right:
                if (fence != null) {
                    fenceViewModel.deleteFence(fence.getId(), getDeviceDefault().getId());
                }
                break;
            case R.id.iv_location:
                // Toggles between car and person, and the button then shows the icon for the other
                // target. Switching to the person needs a location fix first.
                if (currentSelected.equals(CAR)) {
                    if (personLatLng != null) {
                        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_car_location_btn));
                        currentSelected = PERSON;
                        // Setting center as well as moving the map means a save right afterwards
                        // uses this point.
                        center = personLatLng;
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(personLatLng));
                    } else {
                        showMessage("未获取到您的位置");
                    }
                } else {
                    currentSelected = CAR;
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.carmap_user_location_btn));
                    center = mMarker.getPosition();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mMarker.getPosition()));
                }
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_sub:
                // Zoom steps by one level and the label is recomputed, since the same
                // quarter-screen offset covers a different distance at each zoom.
                mapStatus.zoom(mBaiduMap.getMapStatus().zoom - 1);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
                getRadius();
                break;
            case R.id.tv_plus:
                mapStatus.zoom(mBaiduMap.getMapStatus().zoom + 1);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
                getRadius();
                break;
            case R.id.bt_save:
                saveFence();
                break;
        }
    }

    /**
     * Builds fence1 from center, the current zoom and the radius parsed from the label. It then
     * updates when a fence exists, reusing its id, or adds one otherwise. For "500m", indexOf("m")
     * is 3, so the substring is "500" and the radius is 500; a label without "m" leaves the radius
     * unset.
     */
    private void saveFence() {
        fence1 = new Fence();
        // With no center, nothing is sent.
        if (center == null) {
            showMessage("选择一个中心点,我或者车辆");
            return;
        }
        fence1.setLat(String.valueOf(center.latitude));
        fence1.setLng(String.valueOf(center.longitude));
        fence1.setZoomlevel(mBaiduMap.getMapStatus().zoom);
        if (tvRadius.getText().toString().contains("m")) {
            String radiusText = tvRadius.getText().toString();
            String radiusValue = radiusText.substring(0, radiusText.indexOf("m"));
            int radius = Integer.parseInt(radiusValue);
            fence1.setRadius(radius);
        }
        if (fence != null) {
            fence1.setId(fence.getId());
            fence1.setProductId(getDeviceDefault().getId());
            fenceViewModel.updateFence(fence1);
        }else{
            Log.i("mapStatusmapStatus2", fence1.getLat()+fence1.getLng());
            fence1.setProductId(getDeviceDefault().getId());
            fenceViewModel.addFence(fence1);
        }


    }

    @Override
    protected void onDestroy() {
        // The client exists only if the permission was granted. Its listener is unregistered
        // before the client stops.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // MapView needs the activity's destroy forwarded to it to release the map.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
