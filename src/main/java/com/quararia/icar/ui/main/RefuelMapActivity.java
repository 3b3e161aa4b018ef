/*
 * Shows gas stations on a Baidu map, filtered by fuel grade, with a detail card for the tapped
 * station. Station records arrive as a JSON list in the launching intent. itemClick rebuilds one
 * price-bubble marker per station that offers the selected grade. Tapping a marker fills the card
 * through mapItemClick and swaps bubble styles, and the grade chips in ll change currentTag and
 * rebuild the markers. The location LiveData on MainApplication drives the user marker and the
 * card's distance, while mResult holds the station on the card for the booking and navigation
 * buttons.
 */
package com.quararia.icar.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararia.icar.R;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.FindCarDialog;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.Tool;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefuelMapActivity extends BaseActivity implements InitInterface {

  ClickImageView back;
  TextureMapView mMapView;

  private BaiduMap mBaiduMap;
  /**
   * User-location marker; itemClick recreates it after each map clear, and the location observer
   * otherwise only moves it.
   */
  private Marker person;
  /**
   * One shared descriptor reused for every user-location marker, including those re-added after
   * mBaiduMap.clear().
   */
  private BitmapDescriptor icon_person = BitmapDescriptorFactory
      .fromResource(R.drawable.map_user_location_icon);
  /**
   * Fuel grade currently filtered on, compared for equality with OilPrice.getOilName(); it starts
   * as "95#" in initUI and is replaced by a tapped chip's tag.
   */
  String currentTag;
  LinearLayout ll;
  /**
   * Dark text color for the card price; its color is also copied into a fresh span for the
   * currency sign, because attaching this same span object twice to one SpannableString would move
   * it rather than add a second one.
   */
  private ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(
      Color.parseColor("#333333"));
  /**
   * Pixel sizes from Tool.dip2px, built in initView once a Context exists: 14 for the currency
   * sign, 24 for the amount.
   */
  private AbsoluteSizeSpan absoluteSizeSpan14;
  private AbsoluteSizeSpan absoluteSizeSpan24;

  TextView tvFuelDiscount;
  TextView tvName;
  TextView tvAddress;
  TextView tvDistance;
  TextView tvFuelPrice;
  TextView tvDifPrice;
  CircleImageView logo;
  ConstraintLayout container;
  ClickImageView ivGo;
  ConstraintLayout container1;


  /**
   * Intent extra key for the JSON station list read in initView.
   */
  public static final String data = "resultDetails";
  /**
   * Bundle key under which each station marker keeps its own GasInfo.Result as JSON, read back on
   * marker click.
   */
  public static final String RESULT = "result";
  private List<GasInfo.Result> resultDetails = new ArrayList<>();

  @Override
  public void initView(Bundle savedInstanceState) {
    // The layout must be set before ButterKnife.bind, or the view lookups would find nothing.
    setContentView(R.layout.activity_refuel_map);
    setStatusBar();
    // A missing extra gives null from Gson, which itemClick treats like an empty list.
    resultDetails = new Gson().fromJson(getIntent().getStringExtra(data),
        new TypeToken<List<GasInfo.Result>>() {
        }.getType());
    absoluteSizeSpan14 = new AbsoluteSizeSpan(Tool.dip2px(this, 14));
    absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(this, 24));

    // Binding fills the view fields that initUI and initListener dereference, so it must come
    // first.
    unbinder = ButterKnife.bind(this);
    initUI();
    // initListener attaches to mBaiduMap, which initUI sets, so this order is required.
    initListener();
    initViewModel();
  }

  @Override
  protected void onPause() {
    // Each lifecycle call is forwarded to the map view; the null check covers a view that was
    // never bound.
    if (mMapView != null) {
      mMapView.onPause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (mMapView != null) {
      mMapView.onResume();
    }
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void initData() {

  }


  @Override
  public void initUI() {
    //=====初始化地图相关
    mBaiduMap = mMapView.getMap();

    View decorView = getWindow().getDecorView();
    ViewGroup contentView = (ViewGroup) decorView;
    // The dialog is built with the decor view's first child.
    findCarDialog = new FindCarDialog(this, contentView.getChildAt(0));

    //去掉百度标志
    View child = mMapView.getChildAt(1);
    //隐藏logo
    if ((child instanceof ImageView || child instanceof ZoomControls)) {
      // INVISIBLE hides the child while keeping its layout space.
      child.setVisibility(View.INVISIBLE);
    }
    // Default grade; itemClick draws its markers at once, before any chip is tapped.
    currentTag = "95#";
    itemClick(currentTag);
  }


  @Override
  public void initViewModel() {
    MainApplication application = getMyAppliaction();

    // Observed with the activity as lifecycle owner. The first non-null fix adds the user marker
    // and centers at zoom 12; later fixes only move it.
    application.locationLiveDATA.observe(this, location -> {
      if (location != null) {
        if (person == null) {
          MarkerOptions markerOptionsPerson = new MarkerOptions().position(location)
              .icon(icon_person).anchor(0.5f, 0.5f)
              .rotate(0);
          person = (Marker) mBaiduMap.addOverlay(markerOptionsPerson);
          mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 12));
        } else {
          person.setPosition(location);
        }


        // Kept so the navigation button can tell whether any location has arrived.
        this.latLng = location;

        // The card's distance is refreshed only while a station is selected. Example: 2345.6 m
        // divided by 1000 is 2.3456, shown as "2.35km".
        if (mResult != null) {
          LatLng stationLocation = BaiduUtils
              .MarsTransToBaidu(mResult.getGasAddressLatitude(),
                  mResult.getGasAddressLongitude());

          MainApplication myAppliaction = getMyAppliaction();
          //当前位置与加油站距离
          double distance = DistanceUtil
              .getDistance(stationLocation, myAppliaction.locationLiveDATA.getValue());
          DecimalFormat df = new DecimalFormat("0.00");
          tvDistance.setText(df.format((double) (distance / 1000)) + "km");
        }
      }
    });
  }

  @Override
  public void initListener() {
    // Tapping the card opens booking with the selected station serialized as JSON under "station".
    container.setOnClickListener(view -> {
      Intent intent = new Intent(view.getContext(),
          RefuelBookingActivity.class);
      intent.putExtra("station", new Gson().toJson(mResult));
      startActivity(intent);
    });
    ivGo.setOnClickListener(view -> {
      // Navigation needs a known user location; otherwise a message asks the user to enable
      // location permission.
      if (latLng != null) {
        findCarDialog.show(BaiduUtils
            .MarsTransToBaidu(mResult.getGasAddressLatitude(),
                mResult.getGasAddressLongitude()));
      } else {
        showMessage("请先开启定位权限");
      }
    });
    back.setOnClickListener(view -> finish());

    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
      /**
       * 地图单击事件回调函数
       * @param point 点击的地理坐标
       */
      @Override
      public void onMapClick(LatLng point) {
        // A tap on the map hides the card with the slide-down animation; nothing happens if it is
        // already hidden.
        if (container.getVisibility() == View.VISIBLE) {
          container.setVisibility(View.GONE);
          container.setAnimation(AnimationUtil.moveToViewBottom());
        }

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
    //点击 Marker 显示加油站信息并切换气泡样式
    mBaiduMap.setOnMarkerClickListener(marker -> {
      // Any marker tap shows the card, even a repeat tap on the selected marker.
      if (container.getVisibility() == View.GONE) {
        container.setVisibility(View.VISIBLE);
        container.setAnimation(AnimationUtil.moveToViewLocation());
      }
      // Re-tapping the selected marker stops here, so its bubble and the card are not rebuilt.
      if (lastMarker != null) {
        if (lastMarker.getId().equals(marker.getId())) {
          return false;
        }
      }
      // The marker's JSON copy of its station is the only link back to the station data.
      Bundle bundle = marker.getExtraInfo();
      String result = bundle.getString(RESULT);
      GasInfo.Result resultDeatil = new Gson()
          .fromJson(result, GasInfo.Result.class);

      // For the entry matching currentTag, a fresh bubble view is inflated with the selected
      // background; the marker icon is swapped only when the logo loads, while the card updates at
      // once through mapItemClick.
      for (GasInfo.Result.OilPrice oilPrice : resultDeatil.getOilPriceList()) {
        if (oilPrice.getOilName().equals(currentTag)) {
          final View viewInflate = getLayoutInflater()
              .inflate(R.layout.layout_refuel_map_item, null);
          TextView textView = viewInflate.findViewById(R.id.tv);
          CircleImageView logo = viewInflate.findViewById(R.id.iv_logo);
          ClickImageView iv = viewInflate.findViewById(R.id.iv);
          //选中的
          iv.setImageDrawable(getResources().getDrawable(R.drawable.bubble_selected));
          if (oilPrice.getOilName().equals(currentTag)) {
            textView.setText("¥ " + oilPrice.getPriceYfq());
          }
          // Disk caching is turned off for the selected bubble's logo, unlike the other logo loads
          // here.
          Glide.with(this).load(resultDeatil.getGasLogoSmall())
              .apply(new RequestOptions().diskCacheStrategy(
                  DiskCacheStrategy.NONE)).into(
              new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                  logo.setImageDrawable(resource);

                  BitmapDescriptor bitmapDescriptor = null;
                  bitmapDescriptor = BitmapDescriptorFactory
                      .fromView(viewInflate);
                  //修改marker的icon
                  marker.setIcon(bitmapDescriptor);
                }
              });
          //设置点击item是数据显示的作法
          mapItemClick(resultDeatil);

        }
      }

      //如果点击的非上一个气泡，则把改变前一个气泡
      if (lastMarker != null) {
        // Captured as final so the async logo callback restyles this marker even after lastMarker
        // is reassigned below.
        final Marker previousMarker = lastMarker;
        Bundle bundle1 = lastMarker.getExtraInfo();
        String result1 = bundle1.getString(RESULT);
        GasInfo.Result resultDeatil1 = new Gson()
            .fromJson(result1, GasInfo.Result.class);

        // The previous marker is redrawn from the default bubble layout, without bubble_selected,
        // so it looks unselected again.
        for (GasInfo.Result.OilPrice oilPrice : resultDeatil1.getOilPriceList()) {
          if (oilPrice.getOilName().equals(currentTag)) {
            final View viewInflate = getLayoutInflater()
                .inflate(R.layout.layout_refuel_map_item, null);
            TextView textView = viewInflate.findViewById(R.id.tv);
            CircleImageView logo = viewInflate.findViewById(R.id.iv_logo);
            if (oilPrice.getOilName().equals(currentTag)) {
              textView.setText("¥ " + oilPrice.getPriceYfq());
            }
            Glide.with(this).load(resultDeatil1.getGasLogoSmall())
                .into(
                    new SimpleTarget<Drawable>() {
                      @Override
                      public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                        logo.setImageDrawable(resource);

                        BitmapDescriptor bitmapDescriptor = null;
                        bitmapDescriptor = BitmapDescriptorFactory
                            .fromView(viewInflate);
                        //修改marker的icon
                        previousMarker.setIcon(bitmapDescriptor);
                      }
                    });
          }
        }
      }
      // Remembered for the next tap's repeat check and restyling.
      lastMarker = marker;

      return false;
    });

    // Every descendant of ll is collected; only TextViews with a tag become grade chips, the tag
    // text being the grade name.
    List<View> allChildViews = Tool.getAllChildViews(ll);
    for (View view : allChildViews) {
      if (view instanceof TextView) {
        if (view.getTag() != null) {
          view.setOnClickListener(v -> {
            // All collected views are reset to the unselected border style before the tapped chip
            // is highlighted.
            for (View view1 : allChildViews) {
              view1.setBackgroundResource(
                  R.drawable.selector_radius32_border_dark);
              ((TextView) view1)
                  .setTextColor(getResources().getColor(R.color.black_333333));
            }
            v.setBackgroundResource(R.drawable.shape_radius32_btn);
            ((TextView) v).setTextColor(getResources().getColor(R.color.white));
            // The chip's tag becomes the filter, and the markers are rebuilt for it.
            currentTag = v.getTag().toString();
            itemClick(currentTag);
          });
        }
      }
    }
  }

  /**
   * Marker currently drawn as selected; null until the first marker tap.
   */
  Marker lastMarker;


  private FindCarDialog findCarDialog;

  //地图气泡点击后显示加油站信息
  public void mapItemClick(GasInfo.Result result) {
    // Stored first so the location observer and buttons see the station now shown.
    mResult = result;

    tvAddress.setText(result.getGasAddress());
    tvName.setText(result.getGasName());
    Glide.with(this).load(result.getGasLogoSmall()).into(logo);

    // Only the price entry matching currentTag fills the price, difference and distance fields;
    // with no match those keep their earlier text.
    List<GasInfo.Result.OilPrice> priceList = result.getOilPriceList();
    for (GasInfo.Result.OilPrice oilPrice : priceList) {
      if (oilPrice.getOilName().equals(currentTag)) {
        // Index 0 is the currency sign, 1 the space, and 2 to the end the amount, so for "¥ 6.85"
        // the 24px span covers "6.85" and the space stays unstyled.
        String price = "¥ " + oilPrice.getPriceYfq();
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(
            new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan14, 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(foregroundColorSpanBlack, 2, price.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan24, 2, price.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvFuelDiscount.setText(spannableString);
        //删除线样式
        tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvFuelPrice.setText("国际价" + oilPrice.getPriceOfficial());
        // The difference is shown only when both prices are non-empty; BigDecimal keeps scale, so
        // "7.20" minus "6.85" shows "0.35". A non-numeric price makes the constructor throw
        // NumberFormatException.
        if (!Tool.isEmpty(oilPrice.getPriceYfq()) && !Tool
            .isEmpty(oilPrice.getPriceOfficial())) {
          BigDecimal priceOfficail = new BigDecimal(oilPrice.getPriceOfficial());
          BigDecimal priceYfq = new BigDecimal(oilPrice.getPriceYfq());
          tvDifPrice.setText("" + priceOfficail
              .subtract(priceYfq));
        }
        LatLng stationLocation = BaiduUtils
            .MarsTransToBaidu(result.getGasAddressLatitude(),
                result.getGasAddressLongitude());

        MainApplication myAppliaction = getMyAppliaction();
        //当前位置与加油站距离
        double distance = DistanceUtil
            .getDistance(stationLocation, myAppliaction.locationLiveDATA.getValue());
        // Meters from DistanceUtil are divided by 1000 and shown with two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        tvDistance.setText(df.format((double) (distance / 1000)) + "km");
      }


    }
  }

  //将点信息设置为全局变量
  GasInfo.Result mResult;
  /**
   * Latest user location from the observer; null means none has arrived yet.
   */
  private LatLng latLng;
  // Incremented on each rebuild so logo callbacks from an earlier filter add no markers.
  private int markerGeneration;


  /**
   * Rebuilds all station markers for one fuel grade; nothing changes when the station list is null
   * or empty.
   */
  private void itemClick(String tag) {
    if (resultDetails != null && resultDetails.size() != 0) {

      // Clearing removes every overlay, the user marker included, so that marker is re-added below
      // when a location is known.
      mBaiduMap.clear();
      // Captured per rebuild and compared in each logo callback. Example: the initial "95#" build
      // is 1, a chip tap makes it 2, and late logo loads from build 1 then return early.
      final int generation = ++markerGeneration;
      //更新完点击后所有气泡后初始化标点
      if (MainApplication.locationLiveDATA.getValue() != null) {
        MarkerOptions markerOptionsPerson = new MarkerOptions()
            .position(MainApplication.locationLiveDATA.getValue()).
                icon(icon_person).anchor(0.5f, 0.5f)
            .rotate(0);
        person = (Marker) mBaiduMap.addOverlay(markerOptionsPerson);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
            .newLatLngZoom(MainApplication.locationLiveDATA.getValue(), 12));
      }

      // The card shows a station from the previous filter, so it is hidden.
      if (container.getVisibility() == View.VISIBLE) {
        container.setAnimation(AnimationUtil.moveToViewBottom());
        container.setVisibility(View.GONE);
      }

      //所有点的坐标
      LatLngBounds.Builder builder = new LatLngBounds.Builder();

      for (int i = 0; i < resultDetails.size(); i++) {
        GasInfo.Result result = resultDetails.get(i);
        //页面中展示的点
        LatLng latLng = BaiduUtils
            .MarsTransToBaidu(result.getGasAddressLatitude(),
                result.getGasAddressLongitude());
        //获取预览图的ui
        final View viewInflate = getLayoutInflater()
            .inflate(R.layout.layout_refuel_map_item, null);
        TextView textView = viewInflate.findViewById(R.id.tv);
        CircleImageView logo = viewInflate.findViewById(R.id.iv_logo);
        //如果加油站在该页面中显示
        boolean isShow = false;
        // The first price entry named by tag labels the bubble; stations without one are skipped.
        for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
          if (oilPrice.getOilName().equals(tag)) {
            textView.setText("¥ " + oilPrice.getPriceYfq());
            isShow = true;
            break;
          }
        }
        if (!isShow) {
          continue;
        }
        //自定义marker
        Glide.with(this).load(result.getGasLogoSmall())
            .into(
                new SimpleTarget<Drawable>() {
                  @Override
                  public void onResourceReady(@NonNull Drawable resource,
                      @Nullable Transition<? super Drawable> transition) {
                    // Markers appear only as each logo finishes loading, so they arrive in any
                    // order, and a logo that never loads leaves that station without a marker.
                    logo.setImageDrawable(resource);

                    BitmapDescriptor bitmapDescriptor = null;
                    bitmapDescriptor = BitmapDescriptorFactory
                        .fromView(viewInflate);
                    if (generation != markerGeneration) {
                      return;
                    }
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).anchor(0.5f, 0.5f)
                      .rotate(0);
                    // Each marker keeps its station as JSON in its extra info so the click
                    // listener can restore it.
                    Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    //保存加油站信息
                    Bundle bundle = new Bundle();
                    bundle.putString(RESULT, new Gson().toJson(result));
                    marker.setExtraInfo(bundle);
                    builder.include(latLng);
                  }
                });
      }
    }
  }
}
