/*
 * Shows one car's maintenance history, a summary of last, next and overdue maintenance, and a list
 * of suggested items, all loaded through CarViewModel. The car arrives as a JSON "car" extra and
 * is parsed once in initView. It is passed on, again as JSON, to the screens opened from here.
 * Each refresh resets paging and asks for the summary, the suggestions and page 1 of records. A
 * refresh is started by pull-to-refresh, automatically once the observers exist, and again on
 * every new intent. A load-more asks only for the next page. Three LiveData observers then update
 * the views and close the refresh or load-more indicator.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.MaintainRecordAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.MaintainRecord;
import com.quararia.icar.model.MaintainSign;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.main.AmendMileageActivity;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 保养记录
 */

public class MaintainRecordActivity extends BaseActivity implements View.OnClickListener, InitInterface {


    /**
     * Bound by ButterKnife in initView; these fields stay null until then and are cleared again on
     * unbind.
     */
    TextView tvCartype;
    ImageView ivLogo;
    Button btConfirm;
    RecyclerView rv;
    SmartRefreshLayout smartRefreshLayout;
    TextView tvLast;
    TextView tvNext;
    TextView tvOver;
    TextView tvProgram;
    TextView tvAmend;


    private Car mCar;
    private MaintainRecordAdapter maintainRecordAdapter;
    /**
     * Page of maintenance records last requested; reset to 1 by refresh and raised by one before
     * each load-more request.
     */
    private int pageno = 1;


    @Inject
    CarViewModel carViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initUI touches them, and the view model
        // injected before initViewModel observes it. mCar must be parsed before initUI reads it.
        // initListener runs before initViewModel so that the autoRefresh there reaches the refresh
        // listener.
        setContentView(R.layout.activity_maintain_record);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        // The "car" extra must hold a JSON object; onClick writes the same form when it opens
        // other screens.
        String carlist = getIntent().getStringExtra("car");
        JsonObject asJsonObject = new JsonParser().parse(carlist).getAsJsonObject();
        mCar = new Gson().fromJson(asJsonObject, Car.class);
        initUI();
        initListener();
        initViewModel();


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each target screen gets the current car as JSON under the same "car" key this activity
        // reads.
        switch (v.getId()) {
            case R.id.bt_confirm:
                finish();
                break;
            case R.id.tv_amend:
                Intent intent1 = new Intent(MaintainRecordActivity.this, AmendMileageActivity.class);
                intent1.putExtra("car", new Gson().toJson(mCar));
                startActivity(intent1);
                break;
            case R.id.tv_right:
                Intent intent = new Intent(MaintainRecordActivity.this, AddMaintainRecordActivity.class);
                intent.putExtra("car", new Gson().toJson(mCar));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void initUI() {
        initTitleBar(true, true, "保养记录");
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setText("手动添加");
        // Without config data the car type text keeps its layout default.
        if (mCar.getConfigCarEn() != null) {
            tvCartype.setText(mCar.getConfigCarEn().getPChexingmingcheng());
        }
        // The same default drawable is used as placeholder while loading and on error.
        Glide.with(this).load(mCar.getIcon()).apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default)).into(ivLogo);
        rv.setLayoutManager(new LinearLayoutManager(this));
        maintainRecordAdapter = new MaintainRecordAdapter();
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 15), Tool.dip2px(this, 15), 0, 0));
        rv.setAdapter(maintainRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initViewModel() {
        carViewModel.getMaintainRecordListResult().observe(this, new Observer<BaseRespose<List<MaintainRecord>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<MaintainRecord>> respose) {

                // Only code 0 counts as success; any other code leaves the list and the indicator
                // unchanged.
                if (respose.getCode() == 0) {

                    // The indicator state decides where a page goes: during load-more it is passed
                    // to loadItem, during refresh to addData. A result arriving while neither is
                    // active is dropped.
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadmore();
                        maintainRecordAdapter.loadItem(respose.getData());
                    } else if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                        maintainRecordAdapter.addData(respose.getData());
                    }
                }

            }
        });
        carViewModel.getMaintainSignResult().observe(this, new Observer<BaseRespose<MaintainSign>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<MaintainSign> respose) {

                if (respose.getCode() == 0) {
                    // The (int) cast drops any fraction, so a mileage of 12345.8 would show as
                    // "12345km" with the date on a second line.
                    tvLast.setText((int) respose.getData().getLastMeleage() + "km\n" + respose.getData().getLastMaintainTime());
                    tvNext.setText((int) respose.getData().getNextMeleage() + "km\n" + respose.getData().getNextMaintainTime());
                    tvOver.setText((int) respose.getData().getOverdueMeleage() + "km");
                }

            }
        });
        carViewModel.getMaintainProgramListResult().observe(this, new Observer<BaseRespose<List<MaintainProgram>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<MaintainProgram>> it) {

                if (it.getCode() == 0) {
                    // An empty list leaves the previous program text in place.
                    if (it.getData().size() > 0) {
                        String s = "";
                        for (MaintainProgram maintainProgram : it.getData()) {
                            // Names are joined with a trailing "、", which the substring below
                            // removes: names A and B give "A、B、" and then "A、B".
                            s = s + maintainProgram.getName() + "、";
                        }
                        tvProgram.setText(s.substring(0, s.length() - 1));
                    }
                }

            }
        });

        // Triggers the refresh listener, which performs the first load of all three results now
        // that the observers exist.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads everything when an intent reaches the already running instance.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

        getTvRight().setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        tvAmend.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resetting the page lets a later load-more continue from page 2.
                pageno = 1;
                carViewModel.getMaintainSign(mCar.getId());
                carViewModel.getSuggestMaintainProgramList(mCar.getId());
                // Pages hold 15 records each and are requested by car id.
                carViewModel.getMaintainRecordList(pageno, 15, mCar.getId());


            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 2.
                pageno++;
                carViewModel.getMaintainRecordList(pageno, 15, mCar.getId());

            }
        });

    }
}
