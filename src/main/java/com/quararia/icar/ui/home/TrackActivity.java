/*
 * Shows a car's recorded track on a Baidu map and replays it point by point. A time range comes
 * from one of four quick presets or from the picker and is sent by findTrack to DeviceViewModel.
 * The observer set up in initViewModel reverses the returned list, turns it into LatLng points,
 * draws the line with start, end and car markers, fits the view and starts playback. play runs a
 * java.util.Timer that moves the car marker one point per mPeriod milliseconds and posts each
 * position to mHandler, which updates time, speed and heading and asks GeoCoder for the address.
 * index, isPlay and points are shared by the timer thread, the seek bar and the click handlers.
 */
package com.quararia.icar.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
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
import com.bigkoo.pickerview.TimePickerView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.Track;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * 轨迹页面
 */
public class TrackActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.ll_time_pick)
    LinearLayout llTimePick;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.window)
    LinearLayout linearLayout;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.cl_begin)
    ConstraintLayout clBegin;
    @BindView(R.id.cl_end)
    ConstraintLayout clEnd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.iv_play_or_pause)
    ClickImageView ivPlayOrPause;
    @BindView(R.id.iv_speed)//倍速减速
    ClickImageView ivSpeed;
    @BindView(R.id.iv_pop_up)
    ClickImageView ivPopUp;
    @BindView(R.id.iv_pop)
    ClickImageView ivPop;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    /**
     * Check mark shown left of the selected speed option; initUI gives it a 20dp square bounds,
     * which setCompoundDrawables needs in order to draw it.
     */
    Drawable drawable;
    private BaiduMap mBaiduMap;

    /**
     * Bitmap for the moving car marker, as opposed to the start and end markers built per result.
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory
            .fromResource(R.drawable.map_car_icon);
    /**
     * Speed option rows from layout_menu, null until showPopupWindow first inflates it, so the
     * x1/x2/x3 click cases can only run after that.
     */
    private TextView tv1, tv2, tv3;
    private PopupWindow mPopWindow;
    private TimePickerView pickerView;
    /**
     * Every preset TextView, kept so one click can reset all of them to the unselected style.
     */
    private List<TextView> views = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Inject
    DeviceViewModel deviceViewModel;
    /**
     * After reversal this is in the same order as points, so the handler reads both with the same
     * position.
     */
    private List<Track> trackList = new ArrayList<>();
    private GeoCoder geoCoder;
    /**
     * Replaced by a new list on each track result; read by the timer task and by mHandler.
     */
    private List<LatLng> points;
    /**
     * Position of the next point the timer will show; also written by the seek bar listener and
     * the cancel button.
     */
    private int index;
    private boolean isPlay = false;
    private Timer timer;
    /**
     * Either "begin" or "end", set just before pickerView.show() so onTimeSelect knows which text
     * to fill.
     */
    private String type;
    private Marker mMarker;
    /**
     * Timer period in milliseconds: 500, 300 or 100 for the three speed options; it only takes
     * effect when play() schedules a new timer.
     */
    private int mPeriod = 500;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track);
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);

        // initData must run before initListener because the listener is set on the geoCoder it
        // creates; the closing findTrack uses the default range that initUI writes, today 00:00 to
        // 23:59.
        initData();
        initUI();
        initListener();
        initViewModel();
        findTrack();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Draws points as a 10 px line in R.color.btn; it is called only after the map is cleared and
     * points holds at least two entries.
     */
    private void drow() {
        OverlayOptions ooPolyline = new PolylineOptions().width(10).color(getResources().getColor(R.color.btn))
                .points(points);
        mBaiduMap.addOverlay(ooPolyline);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_begin:
                type = "begin";
                pickerView.show();
                break;
            case R.id.cl_end:
                type = "end";
                pickerView.show();
                break;
            case R.id.bt_cancle:
                // At index 0 playback restarts from the first point; otherwise only index is
                // rewound, so a running timer continues from the start on its next tick while a
                // paused one stays paused.
                if (index == 0) {
                    index = 0;
                    play();
                } else {
                    index = 0;
                }
                break;
            case R.id.bt_confirm:
                findTrack();
                break;
            case R.id.iv_pop:
                popout();
                break;
            case R.id.iv_pop_up:
                popup();
                break;
            case R.id.iv_speed:
                showPopupWindow();
                break;
            // Each speed option closes the popup, moves the check mark to itself and, while
            // playing, calls play(), which cancels the old timer and schedules one with the new
            // period.
            case R.id.x1:
                mPopWindow.dismiss();
                mPeriod = 500;
                tv1.setCompoundDrawables(drawable, null, null, null);
                tv2.setCompoundDrawables(null, null, null, null);
                tv3.setCompoundDrawables(null, null, null, null);
                if (isPlay) {
                    play();
                }
                break;
            case R.id.x2:
                mPopWindow.dismiss();
                mPeriod = 300;
                tv1.setCompoundDrawables(null, null, null, null);
                tv2.setCompoundDrawables(drawable, null, null, null);
                tv3.setCompoundDrawables(null, null, null, null);
                if (isPlay) {
                    play();
                }
                break;
            case R.id.x3:
                mPopWindow.dismiss();
                mPeriod = 100;
                tv1.setCompoundDrawables(null, null, null, null);
                tv2.setCompoundDrawables(null, null, null, null);
                tv3.setCompoundDrawables(drawable, null, null, null);
                if (isPlay) {
                    play();
                }
                break;
            case R.id.iv_play_or_pause:
                if (isPlay) {
                    pause();
                } else {
                    play();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the panel bound to R.id.window with the pop_in animation, hiding the playback controls
     * as soon as the animation starts.
     */
    private void popup() {

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llPlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linearLayout.setAnimation(animation);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the same panel with pop_out and shows the playback controls only once that animation
     * ends.
     */
    private void popout() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linearLayout.setAnimation(animation);
        linearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initUI() {
        checkBox.setChecked(true);
        drawable = getResources().getDrawable(R.mipmap.check);
        drawable.setBounds(0, 0, Tool.dip2px(this, 20), Tool.dip2px(this, 20));
        initTitleBar(true, true, getString(R.string.title_track));
        mBaiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        //百度地图图标判断
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // Four presets; "今天" starts selected and not clickable, which matches the default range
        // set further down.
        titles = Arrays.asList("前一小时", "今天", "昨天", "前天");
        for (final String title : titles) {
            final TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            if (title.equals("今天")) {
                tv.setBackground(getResources().getDrawable(R.drawable.shape_radius5_org));
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setClickable(false);
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.shape_dark_border));
                tv.setTextColor(getResources().getColor(R.color.black));
            }
            tv.setText(title);
            // Resets all presets, marks this one selected and not clickable so tapping it again
            // cannot refetch, writes the begin and end texts and fetches. Example: "前一小时" tapped
            // at 14:30 gives begin 13:30 and end 14:30 on the matching dates.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView textView : views) {
                        textView.setBackground(getResources().getDrawable(R.drawable.shape_dark_border));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setClickable(true);
                    }
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_radius5_org));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setClickable(false);
                    if (title.equals("前一小时")) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        // Subtracting one hour through Calendar moves into the previous date when
                        // run shortly after midnight.
                        calendar.add(Calendar.HOUR, -1);

                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd HH:mm"));
                        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd HH:mm"));
                    } else if (title.equals("今天")) {
                        tvBeginTime.setText(DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd HH:mm"));
                    } else if (title.equals("昨天")) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        // Yesterday's range starts at 00:00 of that date and ends at 23:59 of the
                        // same date; the next branch does the same two days back.
                        calendar.add(Calendar.DATE, -1);
                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd 23:59"));
                    } else {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        calendar.add(Calendar.DATE, -2);

                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd 23:59"));

                    }
                    findTrack();
                }
            });

            if (title.equals("今天")) {
                tv.setClickable(false);
            }
            // Zero width with weight 1 makes the four presets share the row equally, each with 10
            // px margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(10, 10, 10, 10);
            llTimePick.addView(tv, lp);
            views.add(tv);
        }
        tvBeginTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd") + " 00:00");
        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd 23:59"));

        // A picked time only changes the begin or end text; the fetch waits for the confirm
        // button.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type.equals("begin")) {
                    tvBeginTime.setText(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm"));
                } else {
                    tvEndTime.setText(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm"));
                }
            }
        })

                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.btn))//设置选中项文字颜色
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.btn))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.btn))//取消按钮文字颜色
                .isCenterLabel(false)
                .build();

    }


    @Override
    public void initData() {
        // Starts with an empty list so nothing reads a null list before the first result.
        points = new ArrayList<LatLng>();
        geoCoder = GeoCoder.newInstance();
    }

    @Override
    protected void onDestroy() {
        // Pending messages and the timer are stopped first so no further tick or detail update
        // touches the marker, the geocoder or the views; the geocoder and the map view are
        // released after that.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        //轨迹回调
        deviceViewModel.getTracksResult().observe(this, tracks -> {
            hideLoading();
            // Two or fewer records count as no track, so points below holds at least three
            // entries.
            if (tracks.size() > 2) {
                popout();
                this.trackList = tracks;
                // Max is the point count, so after each tick progress equals index and reaches max
                // once the last point is shown.
                seekBar.setMax(trackList.size());
                // Reversed in place before points are built, so position 0 is drawn with the start
                // marker and the handler's positions match both lists.
                Collections.reverse(trackList);
                points = new ArrayList<>();
                for (Track track : trackList
                ) {
                    // Latitude and longitude arrive as strings; a value that is not a number makes
                    // parseDouble throw NumberFormatException.
                    LatLng latLng = new LatLng(Double.parseDouble(track.getLat()), Double.parseDouble(track.getLng()));
                    points.add(latLng);
                }

                // Removes the previous line and markers, including the old car marker, which is
                // replaced below.
                mBaiduMap.clear();

                if (points.size() >= 2) {

                    drow();

                    OverlayOptions option = new MarkerOptions()
                            .position(points.get(0))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.map_track_start)).anchor(0.5f, 0.5f).rotate(0);
                    OverlayOptions option1 = new MarkerOptions()
                            .position(points.get(points.size() - 1))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.map_track_end)).anchor(0.5f, 0.5f).rotate(0);
                    mBaiduMap.addOverlay(option);
                    mBaiduMap.addOverlay(option1);

                    OverlayOptions markerOptions = new MarkerOptions()
                            .position(points.get(0))
                            .icon(icon).anchor(0.5f, 0.5f);
                    mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    index = 0;
                    if (!Tool.isEmpty(trackList.get(index).getHax())) {
                        // Heading becomes 360 minus the recorded value, for example 90 gives a
                        // rotation of 270.
                        mMarker.setRotate(360 - Float.valueOf(trackList.get(index).getHax()));
                    }

                    // Bounds come from only the start, middle and end points; with 7 points these
                    // are positions 0, 3 and 6, so other points can fall outside the view.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(points.get(0));//起点
                    builder.include(points.get((points.size() - 1) / 2));//中间点
                    builder.include(points.get((points.size() - 1)));//终点
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                    isPlay = true;
                    play();
                }

            } else {
                showMessage("当前时间段没有轨迹记录");
            }
        });
    }

    /**
     * Acts only once a timer exists; index is kept, so play() resumes from the same point.
     */
    private void pause() {
        if (timer != null) {
            ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.route_play_icon));
            isPlay = false;
            timer.cancel();
        }
    }

    /**
     * Any earlier timer is cancelled first so only one task advances index; the first tick runs at
     * once, then every mPeriod ms on the Timer's own thread.
     */
    private void play() {
        //控制时间间隔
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
                    if (index < points.size()) {
                        mMarker.setPosition(points.get(index));
                        // Details are posted only while index is below size - 2. The handler reads
                        // the posted position from msg.what, and checks the same bound again.
                        if (index < points.size() - 2) {
                            mHandler.sendEmptyMessage(index);
                        }
                        index++;
                        // setProgress also calls the seek bar listener, which writes the same
                        // value back to index.
                        seekBar.setProgress(index);
                    } else {
                        // Past the last point playback stops, and progress and index return to 0
                        // for the next run.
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

    /**
     * Bound to the looper of the thread that constructs the activity, so detail updates run there
     * rather than on the timer thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the point position; with 10 points only positions 0 to 7 get
            // details, so the last two move the marker without updating the texts.
            int i = msg.what;
            if (points != null && mMarker != null && tvTime != null && tvSpeed != null && geoCoder != null && i < points.size() - 2) {

                if (!Tool.isEmpty(trackList.get(i).getHax())) {
                    mMarker.setRotate(360 - Float.valueOf(trackList.get(i).getHax()));
                }
                tvTime.setText(trackList.get(i).getTime());
                tvSpeed.setText(trackList.get(i).getSpe() + "km/h");
                // The lookup runs asynchronously; its result arrives in the listener set in
                // initListener.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(points.get(i)));
            }
        }
    };

    @Override
    public void initListener() {
        clBegin.setOnClickListener(this);
        clEnd.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        ivPop.setOnClickListener(this);
        ivPopUp.setOnClickListener(this);
        ivSpeed.setOnClickListener(this);
        ivPlayOrPause.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for both user drags and timer ticks; assigning progress lets a drag jump
                // playback to that point on the next tick.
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
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Null or empty addresses are ignored, so the previous address stays on screen.
                if (result == null || result.getAddress() == null || "".equals(result.getAddress())) {
                    return;
                }
                if (tvAddress != null) {
                    tvAddress.setText(result.getAddress() + "," + result.getSematicDescription());
                    // The checkbox starts checked in initUI, so by default the map follows the
                    // marker with every resolved address.
                    if (checkBox.isChecked()) {
                        showInfoWindow(mMarker);
                    }
                }
            }
        });
    }

    /**
     * 轨迹数据请求
     */
    private void findTrack() {
        // With no default car nothing is requested and no loading indicator is shown.
        if (getCarDefault() == null) {
            return;
        }
        // Seconds are appended, so "… 00:00" becomes "… 00:00:00" and "… 23:59" becomes "…
        // 23:59:59".
        String beginTime = tvBeginTime.getText().toString() + ":00";
        String endTime = tvEndTime.getText().toString() + ":59";
        // When isInteadCar() is true the request uses the getInsteadCar() id and booking order id;
        // otherwise it uses the default device id with 1 and 500 as the last two arguments.
        if (getCarDefault().isInteadCar()) {
            deviceViewModel.findInsteadCarTrack(beginTime,
                    endTime,
                    getCarDefault().getInsteadCar().getId(),
                    getCarDefault().getInsteadCar().getBookingorderId());
        } else {
            deviceViewModel.findTrack(beginTime,
                    endTime,
                    getDeviceDefault().getId(), 1, 500);
        }
        // The indicator is hidden again in the track observer when a result arrives.
        showLoading();
    }

    /**
     * Only recenters the map on the marker's position; the marker itself is not changed.
     */
    private void showInfoWindow(Marker marker) {
        if (mBaiduMap != null) {
            setMapCenter(marker.getPosition());
        }
    }

    /**
     * Builds a map status with only the target set and animates the map to it.
     */
    private void setMapCenter(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void showPopupWindow() {
        // Inflated once and reused; tv1 gets the check mark at first because mPeriod starts at
        // 500.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
            mPopWindow = new PopupWindow(view,
                    Tool.dip2px(this, 80), Tool.dip2px(this, 120), true);

            mPopWindow.setOutsideTouchable(false);

            tv1 = view.findViewById(R.id.x1);
            tv2 = view.findViewById(R.id.x2);
            tv3 = view.findViewById(R.id.x3);

            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);

            tv1.setCompoundDrawables(drawable, null, null, null);
        }
        // Shown below the speed button, 10 px lower.
        mPopWindow.showAsDropDown(ivSpeed, 0, 10);
    }
}
