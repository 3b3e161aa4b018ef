/*
 * Shows points of interest near a given location on a Baidu map and in a list, and lets the user
 * hand a chosen point to the Baidu or Gaode map app for navigation. The search center and keyword
 * come from the launching intent: initListener starts a nearby search, and the result listener
 * fills both the map markers and the adapter, sorted by distance. Tapping a list item stores its
 * location in current, opens the bottom card and runs a detail search that zooms the map onto that
 * point. The bottom card's buttons then read current to build the navigation intent.
 */
package com.quararia.icar.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.icar.R;
import com.quararia.icar.adapter.PoiAdapter;
import com.quararia.icar.mapapi.overlayutil.PoiOverlay;
import com.quararia.icar.model.PoiData;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.MapIntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class POIActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    /**
     * Set by the view binding during ButterKnife.bind, so it is null until initView has bound the
     * layout; the lifecycle methods check for null for this reason.
     */
    MapView mMapView;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor icon;
    ImageView nomessgae;
    RecyclerView rv;
    private PoiSearch mPoiSearch;
    /**
     * Center of the nearby search, built from the intent's lat and lng extras; distances in the
     * list are measured from here.
     */
    private LatLng latLng;
    /**
     * Location of the last tapped list item, read by both navigation buttons; it stays null until
     * an item has been tapped.
     */
    private LatLng current;
    /**
     * Collects every marker added for the results so they can be referred to later.
     */
    private List<Marker>markers;
    private PoiAdapter poiAdapter;
    private OnGetPoiSearchResultListener onGetPoiSearchResultListener;
    LinearLayout bottomCard;
    TextView tvBaiduMap;
    TextView tvGaodeMap;
    TextView tvCancle;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_poi);
        unbinder= ButterKnife.bind(this);
        mPoiSearch = PoiSearch.newInstance();
        markers=new ArrayList<>();
        initUI();
        initListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_gaodemap:
                // The Gaode intent gets coordinates converted from Baidu's system with
                // baidu2Gcj02, while the Baidu branch below passes current unchanged.
                LatLng latLng = BaiduUtils.baidu2Gcj02(current.latitude, current.longitude);
                double lat = latLng.latitude;
                double lng = latLng.longitude;
                // The app is checked by package name first, so a missing app gives a toast instead
                // of a failed startActivity.
                boolean isInstalled = MapIntentUtils.isInstallByread("com.autonavi.minimap");
                if (isInstalled) {
                    final Intent intent = MapIntentUtils.openGaoDeNavi(lat,lng);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "您未安装高德地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_baidumap:
                boolean isBaiDuInstalled = MapIntentUtils.isInstallByread("com.baidu.BaiduMap");
                if (isBaiDuInstalled) {
                    final Intent intent = MapIntentUtils.openBaiduNavi(current.latitude,current.longitude);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "您未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancle:
                // Cancel reuses the toggle; since the card is visible when its buttons can be
                // pressed, this hides it.
                bottomCard();
               break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"周边信息");
        mBaiduMap = mMapView.getMap();
        rv.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter();
        rv.setAdapter(poiAdapter);
    }

    private void bottomCard() {
        // Toggles the card and pairs each state with a slide animation: down to the bottom when
        // hiding, up into place when showing.
        if(bottomCard.getVisibility()== View.VISIBLE) {
            bottomCard.setVisibility(View.GONE);
            bottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        }else {
            bottomCard.setVisibility(View.VISIBLE);
            bottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
    @Override
    protected void onPause() {
        if (mMapView != null) {
            // The MapView needs the activity's lifecycle events passed to it by hand; onResume and
            // onDestroy below do the same.
            mMapView.onPause();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        if(mPoiSearch!=null) {
            // Releases the search object before the map is destroyed; its listener would otherwise
            // keep receiving results for a dead activity.
            mPoiSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }
    @Override
    public void initListener() {
        tvBaiduMap.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvGaodeMap.setOnClickListener(this);
        poiAdapter.setOnClickListener(new PoiAdapter.OnClickListener() {
            @Override
            public void onItemClick(PoiInfo poiInfo, int position) {
             // The location is stored before the detail search so the navigation buttons work even
             // if the detail result never arrives.
             current=poiInfo.location;
             // The card is only toggled when hidden, because toggling an already visible card
             // would close it.
             if (bottomCard.getVisibility() != View.VISIBLE) {
                 bottomCard();
             }
                //检索所选POI的详情
                mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(poiInfo.uid));
            }
        });
        onGetPoiSearchResultListener=new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult poiResult) {

                // Both branches emit a single value on an IO thread and observe it on the main
                // thread, which moves the result handling onto the UI thread, where views may be
                // touched.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR){
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                            e.onNext(1);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Closes the loading indicator that initListener opened just before
                            // starting the search.
                            hideLoading();
                            mMapView.setVisibility(View.VISIBLE);
                            // Clears any earlier overlays so markers from a previous result do not
                            // pile up on the map.
                            mBaiduMap.clear();
                            PoiOverlay poiOverlay = new PoiOverlay(mBaiduMap);
                            poiOverlay.setData(poiResult);
                            /** 开始添加覆盖物 **/
                            List<PoiData>poiDatas=new ArrayList<>();
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                                // Results without a location get no list entry and no marker,
                                // because neither a distance nor a marker position could be
                                // computed for them.
                                if(poiResult.getAllPoi().get(i).location!=null) {
                                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                                    // getDistance returns meters; dividing by 1000 gives
                                    // kilometers, formatted to two decimals, so 1234 m becomes
                                    // "1.23".
                                    String num = df.format(DistanceUtil.getDistance(latLng, poiResult.getAllPoi().get(i).getLocation()) / 1000.0);
                                    poiDatas.add(new PoiData(poiResult.getAllPoi().get(i),num));
                                     /*
                                     * 将marker添加到地图上
                                     */
                                    TextView textView = new TextView(POIActivity.this);
                                    textView.setGravity(Gravity.CENTER);
                                    Bundle extraInfo = new Bundle();
                                    // The index is the position in getAllPoi, not in the sorted
                                    // list, and skipped entries still use up their index.
                                    extraInfo.putInt("index", i);
                                    // The launching keyword chooses the marker icon; any keyword
                                    // not listed falls back to icon_gcoding.
                                    String type = getIntent().getStringExtra("key");
                                    Drawable drawable;
                                    if(type.equals("加油站")){
                                        drawable = getResources().getDrawable(R.drawable.oil_icon);
                                    }else if(type.equals("美食")){
                                        drawable = getResources().getDrawable(R.drawable.food_icon);
                                    }else if(type.equals("汽车美容")){
                                        drawable = getResources().getDrawable(R.drawable.washcar_icon);
                                    }else if(type.equals("停车场")){
                                        drawable = getResources().getDrawable(R.drawable.park_icon);
                                    }else if(type.equals("充电站")){
                                        drawable = getResources().getDrawable(R.drawable.park_icon);
                                    }else if(type.equals("超市")){
                                        drawable = getResources().getDrawable(R.drawable.shopping_icon);
                                    }else if(type.equals("景点")){
                                        drawable = getResources().getDrawable(R.drawable.view_icon);
                                    }else if(type.equals("酒店")){
                                        drawable = getResources().getDrawable(R.drawable.hotel_icon);
                                    }else if(type.equals("ATM")){
                                        drawable = getResources().getDrawable(R.drawable.atm_icon);
                                    }else if(type.equals("银行")){
                                        drawable = getResources().getDrawable(R.drawable.bank_icon);
                                    }else if(type.equals("地铁")){
                                        drawable = getResources().getDrawable(R.drawable.subway_icon);
                                    }else if(type.equals("电影院")){
                                        drawable = getResources().getDrawable(R.drawable.park_icon);
                                    }else if(type.equals("ktv")){
                                        drawable = getResources().getDrawable(R.drawable.ktv_icon);
                                    }else if(type.equals("网吧")){
                                        drawable = getResources().getDrawable(R.drawable.internetbar_icon);
                                    }else if(type.equals("花店")){
                                        drawable = getResources().getDrawable(R.drawable.flower_icon);
                                    }else if(type.equals("足疗")){
                                        drawable = getResources().getDrawable(R.drawable.pedicure_icon);
                                    }else if(type.equals("洗浴")){
                                        drawable = getResources().getDrawable(R.drawable.bath_icon);
                                    }else if(type.equals("医院")){
                                        drawable = getResources().getDrawable(R.drawable.hospital_icon);
                                    }else{
                                        drawable = getResources().getDrawable(R.drawable.icon_gcoding);
                                    }
                                    textView.setText(poiResult.getAllPoi().get(i).getName());
                                    // setCompoundDrawables draws nothing unless the drawable has
                                    // bounds, so they are set to its natural size here.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    // The icon goes in the top slot, so each marker shows the icon
                                    // above the POI name; fromView below renders this TextView
                                    // into the marker bitmap.
                                    textView.setCompoundDrawables(null, drawable, null, null);
                                    // 生成MarkerOption对象
                                    OverlayOptions options = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromView(textView)).extraInfo(extraInfo).position(poiResult.getAllPoi().get(i).location);
                                    // Each marker is kept in the list, and its location is added
                                    // to the bounds so the camera can fit all results.
                                    markers.add((Marker) mBaiduMap.addOverlay(options));
                                    builder.include(poiResult.getAllPoi().get(i).location);
                                }
                            }
                            Collections.sort(poiDatas, new Comparator<PoiData>() {
                                @Override
                                public int compare(PoiData poiData, PoiData t1) {
                                    // 距离均为"0.00"格式，位数少的数值更小
                                    int lengthCompare = Integer.compare(poiData.getDistance().length(), t1.getDistance().length());
                                    // For example, "9.50" (4 chars) sorts before "12.30" (5 chars)
                                    // by length alone, while "1.20" and "1.05" have equal length
                                    // and fall back to string order, which puts "1.05" first.
                                    return lengthCompare != 0 ? lengthCompare : poiData.getDistance().compareToIgnoreCase(t1.getDistance());
                                }
                            });
                           // The adapter gets the list after sorting, so the nearest result
                           // appears first.
                           poiAdapter.notifydata(poiDatas);
                            // The bounds update centers the camera on all markers; the zoomTo that
                            // follows then sets the zoom to 15 however far apart the results are.
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
                        }
                    });

                }else{

                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                            e.onNext(1);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            hideLoading();
                            // On any search error the map is hidden and the empty-result image is
                            // shown in its place.
                            mMapView.setVisibility(View.GONE);
                            nomessgae.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                List<PoiDetailInfo>poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
                // A detail result with no entries leaves the map as it is.
                if (poiDetailInfoList == null || poiDetailInfoList.isEmpty()) {
                    return;
                }
                // Only the first detail entry is used; the map centers on it at zoom 18, closer in
                // than the zoom of 15 used for the result overview.
                LatLng latLng = poiDetailInfoList.get(0).getLocation();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18.0f));

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

        };
        // The listener is registered before the search starts so the first result is not missed.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
        // A missing extra defaults to 0, which puts the search center at latitude 0, longitude 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        String key = getIntent().getStringExtra("key");
        getIntent().getStringExtra("city");
        latLng = new LatLng(lat, lng);
        Log.i("key11",key);
        // The indicator stays up until one of the result branches calls hideLoading.
        showLoading();
        // Searches within 10000 meters of the center and asks for one page of at most 20 results.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(latLng).radius(10000).pageCapacity(20));
    }
}
