/*
 * Shows the 4S shops for a device and hands the one the user taps to whoever listens on the
 * default EventBus. The device number comes from the "deviceNum" intent extra and is passed to
 * selectFourSShopList. An observer passes successful results to the adapter. A tap posts an
 * EventBusMessage with code 9 that carries the shop, then closes the activity.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.CarShopAdapter;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CarShopListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    CarViewModel carViewModel;

    private CarShopAdapter carShopAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_shop_list);
        String carId = getIntent().getStringExtra("deviceNum");
        unbinder = ButterKnife.bind(this);
        // Injection must come before the observer and the request below, because both use
        // carViewModel.
        getDigger().inject(this);
        initTitleBar(true, true, "4S店列表");
        rv.setLayoutManager(new LinearLayoutManager(this));
        carShopAdapter = new CarShopAdapter();
        carShopAdapter.setOnItemClickListener(new OnItemClickListener<CarShop>() {
            @Override
            public void onItemClick(CarShop carShop) {
                EventBusMessage busMessage = new EventBusMessage<CarShop>();
                // 9 = car shop chosen
                busMessage.setCode(9);
                busMessage.setData(carShop);
                EventBus.getDefault().post(busMessage);
                // EventBus delivers a non-sticky post only to subscribers registered at that
                // moment, so the receiver must already be registered when the activity finishes.
                CarShopListActivity.this.finish();
            }
        });
        rv.setAdapter(carShopAdapter);
        carViewModel.getCarShopListResult().observe(this, new Observer<BaseRespose<List<CarShop>>>() {
            @Override
            public void onChanged(BaseRespose<List<CarShop>> listBaseRespose) {
                // Only code 0 results reach the adapter; other codes are dropped without showing a
                // message.
                if (listBaseRespose.getCode() == 0) {
                    carShopAdapter.addData(listBaseRespose.getData());
                }
            }
        });
        carViewModel.selectFourSShopList(carId);

    }
}
