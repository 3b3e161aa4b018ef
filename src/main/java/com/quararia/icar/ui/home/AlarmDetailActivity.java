/*
 * Shows one alarm: its type, its time, a resolved street address, a map marker at its coordinates
 * and up to three photos. initView sets the layout, binds the views and registers the activity
 * with CloseActivityClass. It then calls initData, which creates the GeoCoder and parses the alarm
 * from the "alarm" intent extra with Gson. Next it calls initUI, which fills the views from that
 * alarm. The address arrives later through the reverse geocoding listener, and onDestroy releases
 * the GeoCoder.
 */
package com.quararia.icar.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.ui.ImageBrowserActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initData and released in onDestroy; initUI only uses it after initData has run.
     */
    private GeoCoder geoCoder;
    @BindView(R.id.mapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Built once, when the activity instance is created, and used as the image of the marker added
     * in initUI.
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.carmap_car_icon);
    private Marker marker;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.container_pic)
    ConstraintLayout containerPic;
    @BindView(R.id.iv1)
    ClickImageView iv1;
    @BindView(R.id.iv2)
    ClickImageView iv2;
    @BindView(R.id.iv3)
    ClickImageView iv3;

    private Alarm alarm;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm_detail);
        unbinder = ButterKnife.bind(this);
        CloseActivityClass.addActivity(this);
        // initData must come before initUI, which reads both alarm and geoCoder.
        initData();
        initUI();
    }

    private void initData() {

        geoCoder = GeoCoder.newInstance();
        // Expects the extras to hold an "alarm" string containing a JSON object. getAsJsonObject
        // throws IllegalStateException when the parsed value is not an object.
        JsonObject json = new JsonParser().parse(getIntent().getExtras().getString("alarm")).getAsJsonObject();
        alarm = new Gson().fromJson(json,Alarm.class);

    }

    private void initUI() {
        initTitleBar(true, true, getString(R.string.title_alarm_detail));
        mBaiduMap = mMapView.getMap();
        if (alarm != null) {
            // The photo container is shown only when an OSS URL base exists. The three images are
            // fetched by appending "1", "2" and "3" to that base; for example, a base ending in
            // "/p" gives "/p1", "/p2" and "/p3". R.drawable.pic serves as both the placeholder and
            // the error image.
            if (alarm.getOssUrl() != null) {
                containerPic.setVisibility(View.VISIBLE);
                Glide.with(this).load(alarm.getOssUrl()+"1").apply(GlideUtils.newRequestOptions(R.drawable.pic, R.drawable.pic)).into(iv1);
                Glide.with(this).load(alarm.getOssUrl()+"2").apply(GlideUtils.newRequestOptions(R.drawable.pic, R.drawable.pic)).into(iv2);
                Glide.with(this).load(alarm.getOssUrl()+"3").apply(GlideUtils.newRequestOptions(R.drawable.pic, R.drawable.pic)).into(iv3);
            }
            // Each thumbnail opens ImageBrowserActivity with the same three URLs and its own start
            // index: 0 for iv1, 1 for iv2 and 2 for iv3. The thumbnail's visible rectangle goes
            // into the intent's source bounds, and overridePendingTransition(0, 0) turns off the
            // default activity transition.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent it = new Intent(view.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    // Fills bounds with the part of the tapped view that is visible on screen.
                    view.getGlobalVisibleRect(bounds);
                    it.setSourceBounds(bounds);
                    it.putStringArrayListExtra("urls", (ArrayList<String>) urls);
                    it.putExtra("index", 0);
                    view.getContext().startActivity(it);
                    ((Activity) view.getContext()).overridePendingTransition(0, 0);
                }
            });
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent it = new Intent(view.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    view.getGlobalVisibleRect(bounds);
                    it.setSourceBounds(bounds);
                    it.putStringArrayListExtra("urls", (ArrayList<String>) urls);
                    it.putExtra("index", 1);
                    view.getContext().startActivity(it);
                    ((Activity) view.getContext()).overridePendingTransition(0, 0);
                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent it = new Intent(view.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    view.getGlobalVisibleRect(bounds);
                    it.setSourceBounds(bounds);
                    it.putStringArrayListExtra("urls", (ArrayList<String>) urls);
                    it.putExtra("index", 2);
                    view.getContext().startActivity(it);
                    ((Activity) view.getContext()).overridePendingTransition(0, 0);
                }
            });
            tvType.setText(alarm.getAlarmTypeDesc());
            tvDate.setText(alarm.getAlarmTime());
            // Both coordinates must be present. They are strings, and Double.parseDouble throws
            // NumberFormatException on non-numeric text.
            if (alarm.getBlat() != null && alarm.getBlng() != null) {
                LatLng latLng = new LatLng(Double.parseDouble(alarm.getBlat()), Double.parseDouble(alarm.getBlng()));
                // The listener is registered before reverseGeoCode below is called, so the
                // asynchronous result always has a receiver.
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // The address is shown only when it is non-empty. The text is the address
                        // followed by a comma and the semantic description.
                        if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                            // unbind sets tvAddress to null, so a result that arrives after the
                            // views are unbound is dropped.
                            if (tvAddress != null) {
                                tvAddress.setText(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                            }
                        }

                    }
                });
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                // The marker is added at (0, 0) and then moved to the alarm's position with
                // setPosition. Anchor 0.5, 0.5 centres the icon on the point.
                MarkerOptions option = new MarkerOptions().position(new LatLng(0, 0)).icon(icon)
                        .anchor(0.5f, 0.5f).rotate(0);
                marker = (Marker) mBaiduMap.addOverlay(option);
                marker.setPosition(latLng);
                // Centres the map on the alarm at zoom level 17.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17f));
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Releases the GeoCoder before the superclass teardown runs.
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only clicks on views with id tv_left are handled, and they close the screen; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }
}
