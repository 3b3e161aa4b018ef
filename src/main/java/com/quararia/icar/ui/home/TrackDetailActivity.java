/*
 * Replays a recorded vehicle trip on a Baidu map: it draws the route, marks the start and end with
 * their looked-up addresses, and moves a car marker along the points on a timer. The track list
 * arrives as a JSON string in the intent. getData parses it and takes the start and end from its
 * last and first entries; initUI then reverses it so tracks and points run from start to end with
 * matching indexes. play starts a java.util.Timer whose background task posts the current index to
 * a main-thread Handler and advances index and the seek bar. The handler moves the marker, shows
 * time and speed, and asks for the point's address. The seek bar writes index back, so dragging
 * changes where playback continues, and the speed menu restarts the timer with a new period.
 */
package com.quararia.icar.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.model.Track;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrackDetailActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    MapView mMapView;
    TextView tvDate;
    TextView tvAddressBegin;
    TextView tvAddressEnd;
    TextView tvTimeEnd;
    TextView tvTimeBegin;
    SeekBar seekBar;
    ImageView ivPlayOrPause;
    TextView tvTime;
    TextView tvAddress;
    TextView tvSpeed;
    ImageView ivSpeed;
    private BaiduMap mBaiduMap;
    /**
     * Car marker image; this is the marker that moves during playback.
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.map_car_icon);
    private GeoCoder mGeoCoder;
    private GeoCoder mGeoCoder1;
    private String date;
    /**
     * Track records parsed from the intent. After initUI reverses them, entry i describes the same
     * fix as points entry i.
     */
    private List<Track> tracks;
    private List<LatLng> points;
    private Marker mMarker;
    private String timeBegin;
    private String timeEnd;
    /**
     * Trip start, taken in getData from the last record as received, before the list is reversed.
     */
    private LatLng llA;
    /**
     * Trip end, taken from the first record as received.
     */
    private LatLng llC;
    /**
     * Index of the next point to show. The timer thread and the seek bar listener both write it.
     */
    private int index;
    /**
     * Read by the timer task on each tick; while false, ticks do nothing.
     */
    private boolean isPlay = false;
    /**
     * Geocoder for the moving marker's address. mGeoCoder and mGeoCoder1 look up the fixed start
     * and end addresses.
     */
    private GeoCoder geoCoder = GeoCoder.newInstance();
    private Timer timer;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views even though the timer posts from its own thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (points != null) {
                // Bound views are null after unbind, so ticks that arrive late are dropped here.
                if (mMarker != null && tvTime != null && tvSpeed != null && geoCoder != null) {
                    // The position shown comes from the message's value, the index at the time
                    // the tick was posted.
                    int pos = msg.what;
                    // Ignores any index outside the list, so a stray message cannot throw.
                    if (pos >= 0 && pos < points.size()) {
                        mMarker.setPosition(points.get(pos));
                        // Heading is optional. When present, the marker rotation becomes 360 minus
                        // its value; for example, "90" gives 270.
                        if (!Tool.isEmpty(tracks.get(pos).getHax()))
                            mMarker.setRotate(360 - Float.valueOf(tracks.get(pos).getHax()));
                        tvTime.setText(tracks.get(pos).getTime());
                        tvSpeed.setText(tracks.get(pos).getSpe() + "km/h");
                        /**
                         * 反地理编码查询
                         */
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(points.get(pos)));
                    }
                }
            }
        }
    };

    /**
     * Timer period in milliseconds between points. The speed menu sets 500, 300 or 100, so 100
     * points take about 50, 30 or 10 seconds.
     */
    private int mPeriod = 500;
    private PopupWindow mPopWindow;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    /**
     * Check mark shown beside the selected speed in the popup.
     */
    Drawable drawable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track_detail);
        // Binding comes first because every later init step reads the bound views.
        unbinder = ButterKnife.bind(this);
        // initData must run before initUI, which reverses the list initData parsed. initUI must
        // run before initListener, which uses the map object initUI stores.
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // One button toggles playback; isPlay records which state is current.
            case R.id.iv_play_or_pause: {
                if (isPlay) {
                    pause();
                } else {
                    play();
                }
                break;
            }
            case R.id.iv_speed: {
                showPopupWindow();
                break;
            }
            // Each speed item dismisses the menu, sets the period and moves the check mark to
            // itself. If playback is running, it calls play again, because a Timer keeps the
            // period it was scheduled with.
            case R.id.x1: {
                mPopWindow.dismiss();
                mPeriod = 500;
                tv1.setCompoundDrawables(drawable,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                if (isPlay) {
                    play();
                }
                break;
            }
            case R.id.x2: {
                mPopWindow.dismiss();
                mPeriod = 300;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(drawable,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                if (isPlay) {
                    play();
                }
                break;
            }
            case R.id.x3: {
                mPopWindow.dismiss();
                mPeriod = 100;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(drawable,null,null,null);
                if (isPlay) {
                    play();
                }
                break;
            }
        }
    }

    @Override
    public void initUI() {
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set here
        // to a 20 dp square.
        drawable= getResources().getDrawable(R.mipmap.check);
        drawable.setBounds(0, 0,Tool.dip2px(this,20), Tool.dip2px(this,20));

        initTitleBar(true, true, getString(R.string.title_track_detail));
        mBaiduMap = mMapView.getMap();
        tvDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
        tvTimeBegin.setText(timeBegin);
        tvTimeEnd.setText(timeEnd);
        // After this, the first entry is the trip start, matching llA; for example, records
        // received as [t3, t2, t1] become [t1, t2, t3].
        Collections.reverse(tracks);
        for (Track t : tracks) {
            LatLng ll = new LatLng(Double.parseDouble(t.getLat()), Double.parseDouble(t.getLng()));
            points.add(ll);
        }
        // Only a route with two or more points is drawn as a line.
        if (points.size() >= 2) {
            drow();
        }

        OverlayOptions ooA = new MarkerOptions().position(llA).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_track_start))
                .anchor(0.5f, 0.5f)
                .rotate(0);
        OverlayOptions ooC = new MarkerOptions().position(llC).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_track_end))
                .anchor(0.5f, 0.5f)
                .rotate(0);
        mBaiduMap.addOverlay(ooA);
        mBaiduMap.addOverlay(ooC);
        // The car marker starts on the first point and is kept in mMarker so the handler can move
        // it.
        OverlayOptions overlayOptions = new MarkerOptions().position(points.get(0)).
                icon(icon)
                .anchor(0.5f, 0.5f);
        mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        if (!Tool.isEmpty(tracks.get(0).getHax()))
            mMarker.setRotate(360 - Float.valueOf(tracks.get(0).getHax()));
        // Max equals the point count. Once the last point has been posted, index is points.size()
        // and the bar sits at its max.
        seekBar.setMax(points.size());
    }

    @Override
    public void initData() {
        // Lists and geocoders are created before getData; points stays empty until initUI fills
        // it.
        timer = new Timer();
        points = new ArrayList<>();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder1 = GeoCoder.newInstance();
        getData();
    }

    /**
     * Reads the intent extras. With no bundle, date, tracks and the endpoints stay null.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            date = bundle.getString("date");
            String trackStr = bundle.getString("tracks");
            JsonParser parser = new JsonParser();
            // The tracks extra must be a JSON array of Track objects. Each record's lat and lng
            // strings are later parsed as doubles.
            JsonArray jsonArray = parser.parse(trackStr).getAsJsonArray();
            tracks = Arrays.asList(new Gson().fromJson(jsonArray, Track[].class));
            // The last record supplies the begin time and start point, and the first supplies the
            // end time and end point.
            timeBegin = DateUtils.dateFormat(tracks.get(tracks.size() - 1).getTime(), "HH:mm:ss");
            timeEnd = DateUtils.dateFormat(tracks.get(0).getTime(), "HH:mm:ss");

            llA = new LatLng(Double.parseDouble(tracks.get(tracks.size() - 1).getLat()),
                    Double.parseDouble(tracks.get(tracks.size() - 1).getLng()));
            llC = new LatLng(Double.parseDouble(tracks.get(0).getLat()),
                    Double.parseDouble(tracks.get(0).getLng()));
        }

    }

    private void drow() {
        // Draws the whole route as one line of width 10 in the btn color.
        OverlayOptions polylineOptions = new PolylineOptions().width(10)
                .color(getResources().getColor(R.color.btn))
                .points(points);
        mBaiduMap.addOverlay(polylineOptions);
    }

    @Override
    public void initListener() {
        ivPlayOrPause.setOnClickListener(this);
        ivSpeed.setOnClickListener(this);
        // Once the map loads, its view is fitted to a box around only the start and end points, so
        // intermediate points may fall outside it.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                //包含范围（起点、终点）
                builder.include(llA);
                builder.include(llC);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));//设置地图展示范围
            }
        });

        /**
         * 反地理编码查询结果回调函数
         */
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult
                                                          reverseGeoCodeResult) {
                // A null or empty address leaves the previous address text in place.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null
                        || "".equals(reverseGeoCodeResult.getAddress())) {
                    return;
                } else {
                    Log.d("data11a", new Gson().toJson(reverseGeoCodeResult));
                    if (tvAddress != null) {
                        // Shows the address followed by the semantic description, then recenters
                        // the map on the car marker.
                        tvAddress.setText(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                        showInfoWindow(mMarker);
                    }

                }
            }
        });

        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                tvAddressBegin.setText(reverseGeoCodeResult.getAddress());
            }
        });

        mGeoCoder1.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                tvAddressEnd.setText(reverseGeoCodeResult.getAddress());
            }
        });

        // Progress changes, whether from a drag or from the timer's setProgress, are copied into
        // index, so the next tick continues from the bar's position.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While index is still 0, any progress change resets the button to the play image.
                if (index == 0) {
                    ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.route_play_icon));
                }
                index = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // These requests come after their listeners are attached, so each result has a handler.
        // Each lookup runs once, for the fixed start and end.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(llA));

        mGeoCoder1.reverseGeoCode(new ReverseGeoCodeOption()
                .location(llC));
    }

    /**
     * Recenters the map on the marker's current position.
     */
    private void showInfoWindow(Marker mMarker) {
        if (mBaiduMap != null) {
            setMapCenter(mMarker.getPosition());
        }
    }

    private void setMapCenter(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        MapStatus mMapStatus = builder.target(latLng).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Stops ticking by cancelling the timer. index is kept, so play resumes from the same point.
     */
    private void pause() {
        if (timer != null) {
            ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.route_play_icon));
            isPlay = false;
            timer.cancel();
        }
    }

    /**
     * Cancels any running timer first so only one task advances index. It then starts a new task
     * that fires at once and every mPeriod ms.
     */
    private void play() {
        ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.route_pause_icon));
        isPlay = true;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isPlay) {
                    // While points remain, posts the current index to the main thread, then
                    // advances it. For example, with 3 points the ticks post 0, 1 and 2, and the
                    // fourth tick ends playback.
                    if (index < points.size()) {
                        handler.sendEmptyMessage(index);
                        index++;
                        seekBar.setProgress(index);
                    } else {
                        // At the end of the track, playback stops, index and the bar rewind to the
                        // start, and this timer is cancelled.
                        isPlay = false;
                        seekBar.setProgress(0);
                        index = 0;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }, 0, mPeriod);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Cancelling the timer and dropping queued messages keeps further ticks from reaching the
        // views and map. The three geocoders are released afterwards.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mGeoCoder1 != null) {
            mGeoCoder1.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
        // Sets the closing transition, using the same animation resource for enter and exit.
        overridePendingTransition(R.anim.out_to_down, R.anim.out_to_down);
    }

    private void showPopupWindow() {
        // The menu is built once and reused. At creation, the first item gets the check mark,
        // matching the default 500 ms period.
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
            // Sized 80 by 120 dp and created focusable.
            mPopWindow = new PopupWindow(contentView,
                    Tool.dip2px(this, 80), Tool.dip2px(this, 120), true);
            mPopWindow.setOutsideTouchable(false);
            tv1 = (TextView) contentView.findViewById(R.id.x1);
            tv2 = (TextView) contentView.findViewById(R.id.x2);
            tv3 = (TextView) contentView.findViewById(R.id.x3);
            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);

            tv1.setCompoundDrawables(drawable,null,null,null);
        }
        // Shown below the speed button, offset 10 pixels down.
        mPopWindow.showAsDropDown(ivSpeed, 0, 10);
    }
}
