/*
 * Lists nearby gas stations with their fuel prices and lets the user filter them by radius and
 * fuel grade, then sort by price or distance. initViewModel first fetches a token and stores it in
 * SPUtils, then waits for a location before getGasInfo loads the stations around it and keeps
 * those under 50 km in results. getDetails requests price details in batches of pageSize ids and
 * collects them in resultDetails. It then copies distance, logo, address, coordinates and invoice
 * flag across from results and shows the 95# stations sorted by distance. The three filter labels
 * open one shared popup, and each pick rebuilds the list through itemClick.
 */
package com.quararia.icar.ui.main;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.GasConditionAdapter;
import com.quararia.icar.adapter.GasStationAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.DrawableTextView;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GasStationActivity extends BaseActivity implements InitInterface {

    /**
     * Injected in initView; every network call here goes through it.
     */
    @Inject
    OtherApiViewModel otherApiViewModel;

    /**
     * Grid inside the shared popup, assigned by initPopWindow; its adapter is replaced by
     * whichever filter label was tapped.
     */
    RecyclerView rv;

    /**
     * itemClick reads its text back as the active radius, so the text must start with a number
     * followed by "k".
     */
    DrawableTextView tvDistance;

    DrawableTextView tvSort;

    DrawableTextView tvType;

    LinearLayout ll;

    RecyclerView recyclerView;

    RoundedImageView ivSign;

    SmartRefreshLayout smartRefreshLayout;

    ClickImageView ivMap;

    /**
     * One popup reused for all three filters.
     */
    private PopupWindow mPopWindow;
    private GasConditionAdapter distanceAdapter;
    private GasConditionAdapter typeAdapter;
    private GasConditionAdapter sortAdapter;
    private GasStationAdapter gasStationAdapter;
    /**
     * Stations within 50 km from the location query, each carrying a computed distance; they
     * supply the ids for the detail batches.
     */
    private List<GasInfo.Result> results = new ArrayList<>();
    /**
     * Price details gathered across all batches, later filled in from results and used for
     * filtering and for the map screen.
     */
    private List<GasInfo.Result> resultDetails = new ArrayList<>();
    /**
     * The labels double as values: itemClick parses the number before "k", and the grade text is
     * compared with oil names.
     */
    private String[] distanceStrings = {"5km内", "10km内", "15km内", "20km内", "50km内"};
    private String[] typeStrings = {"92#", "95#", "0#"};
    private String[] sortStrings = {"价格优先", "距离优先"};
    /**
     * pageNo counts batches already requested, pageSize caps the ids per request, and total counts
     * ids sent so far; getDetails finishes when total equals results.size().
     */
    private int pageNo = 0;
    private int pageSize = 99;
    private int total;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gas_station);
        unbinder = ButterKnife.bind(this);
        // Injection comes before initViewModel, which uses otherApiViewModel at once. initUI comes
        // before initListener because the listeners attach to adapters built in initUI.
        getDigger().inject(this);
        initUI();
        initViewModel();
        initListener();
    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        initTitleBar(true, true, "加油优惠");
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setText("加油订单");
        getTvRight().setOnClickListener(v -> {
            startActivity(new Intent(GasStationActivity.this, RefuelOrderActivity.class));
        });

        // The defaults are 50km, 95# and distance-first, which match the list that getDetails
        // shows first.
        distanceAdapter = new GasConditionAdapter(this, Arrays.asList(distanceStrings));
        distanceAdapter.setCurrent(distanceStrings[4]);
        typeAdapter = new GasConditionAdapter(this, Arrays.asList(typeStrings));
        typeAdapter.setCurrent(typeStrings[1]);
        sortAdapter = new GasConditionAdapter(this, Arrays.asList(sortStrings));
        sortAdapter.setCurrent(sortStrings[1]);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 5), Tool.dip2px(this, 5), Tool.dip2px(this, 10), Tool.dip2px(this, 10)));
        initPopWindow();
    }

    @Override
    public void initData() {
    }

    private void getGasInfo() {
        // Queries stations around the current location; callers only reach this once
        // locationLiveDATA holds a value.
        otherApiViewModel.getGasInfo(getMyAppliaction().locationLiveDATA.getValue().latitude, getMyAppliaction().locationLiveDATA.getValue().longitude, true).observe(this, respose -> {
                // A failed or empty response sets an empty 95# adapter, wrapped so that the
                // placeholder image fills the list.
                if (respose.getCode() != 0 || respose.getData() == null || respose.getData().size() == 0) {
                    hideLoading();
                    gasStationAdapter = new GasStationAdapter(this, new ArrayList<>(), "95#");
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageDrawable(getDrawable(R.drawable.empty_gas_station));
                    EmptyWrapper<Object> objectEmptyWrapper = new EmptyWrapper<>(gasStationAdapter);
                    objectEmptyWrapper.setEmptyView(imageView);
                    recyclerView.setAdapter(objectEmptyWrapper);
                } else {
                    for (GasInfo.Result result : respose.getData()) {
                        if (getMyAppliaction().locationLiveDATA.getValue() != null) {
                            // Station coordinates go through BaiduUtils.MarsTransToBaidu before
                            // DistanceUtil measures the distance to the current location.
                            LatLng gasLatLng = BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude());
                            double distance = DistanceUtil.getDistance(gasLatLng, getMyAppliaction().locationLiveDATA.getValue());
                            // Distances are in metres, as the d * 1000 check in itemClick also
                            // assumes, so 50000 keeps stations within the widest 50km filter and
                            // farther ones never reach results.
                            if (distance < 50000) {
                                result.setDistance(distance);
                                results.add(result);
                            }
                        }
                    }
                    // Starts the batched detail requests; each response triggers the next until
                    // all of results is covered.
                    getDetails();
                }
        });
    }

    @Override
    public void initViewModel() {
        // Only code 200 goes on. The token is saved first because getDetails reads it back from
        // SPUtils for each batch.
        otherApiViewModel.getCzbToken(getMyAppliaction().getUserDatas().getUsername()).observe(this, res -> {
            if (res.getCode() == 200) {
                SPUtils.putCzbToken(GasStationActivity.this, res.getResult().getToken());
                if (getMyAppliaction().locationLiveDATA.getValue() != null) {
                    getGasInfo();
                } else {
                    // With no location yet, this waits for the first non-null value and removes
                    // itself so stations load only once, then calls getGasInfo.
                    getMyAppliaction().locationLiveDATA.observe(this, new Observer<LatLng>() {
                        @Override
                        public void onChanged(LatLng latLng) {
                            if (latLng != null) {
                                getMyAppliaction().locationLiveDATA.removeObserver(this);
                                getGasInfo();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initListener() {
        ivMap.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), RefuelMapActivity.class);
            // The map screen receives the detail list as JSON; before loading finishes the list is
            // empty or partial.
            intent.putExtra("resultDetails", new Gson().toJson(resultDetails));
            v.getContext().startActivity(intent);
        });
        tvDistance.setOnClickListener(v -> {
            // Each label loads its own adapter into the shared grid, shows the popup under ll, and
            // dims the window to 0.4 until the popup is dismissed.
            rv.setAdapter(distanceAdapter);
            mPopWindow.showAsDropDown(ll, 0, 0);
            backgroundAlpha(0.4f);
        });
        ivSign.setOnClickListener(v -> sign());
        tvSort.setOnClickListener(v -> {
            rv.setAdapter(sortAdapter);
            mPopWindow.showAsDropDown(ll, 0, 0);
            backgroundAlpha(0.4f);
        });
        tvType.setOnClickListener(v -> {
            rv.setAdapter(typeAdapter);
            mPopWindow.showAsDropDown(ll, 0, 0);
            backgroundAlpha(0.4f);
        });
        distanceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same array the adapter was built from, so the label, the
                // highlighted item and the filter value stay in step.
                tvDistance.setText(distanceStrings[position]);
                distanceAdapter.setCurrent(distanceStrings[position]);
                distanceAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tvType.setText(typeStrings[position]);
                typeAdapter.setCurrent(typeStrings[position]);
                typeAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        sortAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tvSort.setText(sortStrings[position]);
                sortAdapter.setCurrent(sortStrings[position]);
                sortAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化弹窗列表
     */
    public void initPopWindow() {
        // Builds the popup only once; later calls change nothing.
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_gas_station_condition, null);
            mPopWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is focusable and a touch outside dismisses it. Its dismiss listener
            // restores full opacity, undoing the dimming applied when it opens.
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
            rv = contentView.findViewById(R.id.rv);
            // Three columns, so the five radius labels take two rows.
            rv.setLayoutManager(new GridLayoutManager(this, 3));
            rv.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 16), 0, Tool.dip2px(this, 8), 0));
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.4 dims it while the popup is open and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Requests details for the next slice of results, and the response calls this again until
     * total reaches results.size(). With 150 stations and pageSize 99, the first call sends ids 0
     * to 98 (total 99). Its response calls again, the second call sends ids 99 to 149 (total 150),
     * and that response merges and displays the list.
     */
    public void getDetails() {
        // If every slice is already requested, or results is empty, this hides the loader and
        // makes no further request.
        if (pageNo * pageSize >= results.size()) {
            hideLoading();
            return;
        }
        pageNo++;
        StringBuffer buffer = new StringBuffer();
        int end;
        // The last slice is short, so end is clamped to the list size instead of pageNo *
        // pageSize.
        if (results.size() - ((pageNo - 1) * pageSize) < pageSize) {
            end = results.size();
        } else {
            end = pageNo * pageSize;
        }
        for (int i = (pageNo - 1) * pageSize; i < end; i++) {
            buffer.append(results.get(i).getGasId());
            // Ids are joined with commas, with no trailing separator.
            if (i != end - 1) {
                buffer.append(",");
            }
            total++;
        }
        // Each batch observes its own LiveData, and responses are appended in the order they
        // arrive.
        otherApiViewModel.getGasInfo(SPUtils.getCzbToken(this), buffer.toString(), getMyAppliaction().getUserDatas().getUsername()).observe(this, res -> {
            resultDetails.addAll(res.getResult());
            // total counts ids sent, not answers received, so this branch runs on the response to
            // the last batch; the loading dialog is then switched off.
            if (total == results.size()) {
                otherApiViewModel.getShowDialogLiveData().setValue(false);

                // Matches details to results by gas id and copies the fields the detail response
                // lacks, including the distance used for filtering and sorting.
                for (int i = 0; i < resultDetails.size(); i++) {
                    for (int j = 0; j < results.size(); j++) {
                        if (resultDetails.get(i).getGasId().equals(results.get(j).getGasId())) {
                            resultDetails.get(i).setDistance(results.get(j).getDistance());
                            resultDetails.get(i).setGasLogoSmall(results.get(j).getGasLogoSmall());
                            resultDetails.get(i).setGasAddress(results.get(j).getGasAddress());
                            resultDetails.get(i).setGasAddressLatitude(results.get(j).getGasAddressLatitude());
                            resultDetails.get(i).setGasAddressLongitude(results.get(j).getGasAddressLongitude());
                            resultDetails.get(i).setIsInvoice(results.get(j).getIsInvoice());
                        }
                    }
                }

                // The first display follows the default filters: stations with a 95# price,
                // nearest first, with no radius limit beyond the 50 km already applied.
                List<GasInfo.Result> results95 = new ArrayList<>();
                for (GasInfo.Result result : resultDetails) {
                    if (result.getOilPriceList() == null) {
                        continue;
                    }
                    for (GasInfo.Result.OilPrice Oil : result.getOilPriceList()) {
                        if (Oil.getOilName().equals("95#")) {
                            results95.add(result);
                            break;
                        }
                    }
                }
                // Distances are cut to whole metres before comparing; since the sort is stable,
                // stations within the same metre keep their order.
                Collections.sort(results95, (o1, o2) -> (int) o1.getDistance() - (int) o2.getDistance());
                gasStationAdapter = new GasStationAdapter(this, results95, "95#");
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageDrawable(getDrawable(R.drawable.empty_gas_station));
                EmptyWrapper<Object> objectEmptyWrapper = new EmptyWrapper<>(gasStationAdapter);
                objectEmptyWrapper.setEmptyView(imageView);
                recyclerView.setAdapter(objectEmptyWrapper);
            } else {
                getDetails();
            }
        });
    }

    /**
     * Rebuilds the list from resultDetails using the three label texts, then closes the popup.
     */
    public void itemClick() {
        String distance = tvDistance.getText().toString();
        // Parses the radius from the label: "20km内" gives 20, which keeps distances under 20000
        // metres.
        int d = Integer.valueOf(distance.substring(0, distance.indexOf("k")));
        String gasType = tvType.getText().toString();
        String sort = tvSort.getText().toString();
        List<GasInfo.Result> resultList = new ArrayList<>();
        for (GasInfo.Result result : resultDetails) {
            // A station needs a price entry whose name equals the chosen grade; stations without a
            // price list are skipped.
            if (result.getDistance() < d * 1000 && result.getOilPriceList() != null) {
                for (GasInfo.Result.OilPrice Oil : result.getOilPriceList()) {
                    if (Oil.getOilName().equals(gasType)) {
                        resultList.add(result);
                        break;
                    }
                }
            }
        }

        if (sort.equals("距离优先")) {
            Collections.sort(resultList, (o1, o2) -> (int) o1.getDistance() - (int) o2.getDistance());
        } else {
            // Price-first sorting compares the chosen grade's priceYfq in hundredths: 7.35 and
            // 7.08 become 735 and 708, so the cheaper station comes first. If a grade appears
            // twice in a list, its last entry is used.
            Collections.sort(resultList, (o1, o2) -> {
                String oilPrice1 = "";
                String oilPrice2 = "";
                for (GasInfo.Result.OilPrice Oil1 : o1.getOilPriceList()) {
                    if (Oil1.getOilName().equals(gasType)) {
                        oilPrice1 = Oil1.getPriceYfq();
                    }
                }
                for (GasInfo.Result.OilPrice Oil2 : o2.getOilPriceList()) {
                    if (Oil2.getOilName().equals(gasType)) {
                        oilPrice2 = Oil2.getPriceYfq();
                    }
                }
                BigDecimal bigDecimal1 = new BigDecimal(oilPrice1);
                BigDecimal bigDecimal2 = new BigDecimal(oilPrice2);
                return bigDecimal1.multiply(new BigDecimal(100)).intValue() - bigDecimal2.multiply(new BigDecimal(100)).intValue();
            });
        }
        // The chosen grade is passed to the adapter together with the list.
        gasStationAdapter = new GasStationAdapter(this, resultList, gasType);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageDrawable(getDrawable(R.drawable.empty_gas_station));
        EmptyWrapper<Object> objectEmptyWrapper = new EmptyWrapper<>(gasStationAdapter);
        objectEmptyWrapper.setEmptyView(imageView);
        recyclerView.setAdapter(objectEmptyWrapper);
        // Closing the popup fires its dismiss listener, which restores the window's opacity.
        mPopWindow.dismiss();
    }

    private void sign() {
        // Shows the dialog_gas layout at 90% of the screen in each direction, so a 1080 by 2160
        // display gives a 972 by 1944 dialog; tv_pass closes it.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gas, null, false);
        TextView textView = view.findViewById(R.id.tv_pass);
        textView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);

        //此处可以获取当前屏幕的大小，以方便自定义dialog的样式
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int windowsWith = displayMetrics.widthPixels;//获取当前屏幕的宽
        int windowsHeight = displayMetrics.heightPixels;//获取当前屏幕的高

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();//获取dialog的屏幕属性
        layoutParams.width = (int) (windowsWith * 0.9);//设置宽度
        layoutParams.height = (int) (windowsHeight * 0.9);//设置高度
        window.setAttributes(layoutParams);//最后将属性设置进去就行了
        dialog.show();
    }
}
