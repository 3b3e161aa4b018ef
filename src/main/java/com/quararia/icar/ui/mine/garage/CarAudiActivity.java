/*
 * Shows the series list for one brand and moves on to CarModelActivity. initData rebuilds a Brand
 * from the JSON in the "carBrandJson" extra. initListener prepares the row-click handler.
 * initViewModel then observes the view model's series result and requests the series for that
 * brand's id. Each result builds a fresh CarAudiAdapter carrying the handler. A tap sends both the
 * series and the brand as JSON extras. An EventBus message with code 8 closes the screen.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CarAudiAdapter;
import com.quararia.icar.model.Brand;
import com.quararia.icar.model.CarAudi;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.CarViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ParallaxBack
public class CarAudiActivity extends BaseActivity implements
        View.OnClickListener, InitInterface {

    @Inject
    CarViewModel carViewModel;

    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    private CarAudiAdapter carAudiAdapter;
    private CarAudiAdapter.OnItemClickListener onItemClickListener;

    private Brand brand;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_audi);
        // Injection must come before initViewModel, which dereferences carViewModel.
        getDigger().inject(this);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);

        // The order matters: initData sets brand, which initViewModel reads through brand.getId().
        // initListener also runs before initViewModel, so the observer already has a handler to
        // pass to each adapter it creates.
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Because of erasure, EventBus delivers every EventBusMessage posted on the default bus here,
     * whatever its type argument. Only code 8 finishes the activity.
     */
    @Subscribe
    public void event(EventBusMessage<NewCarModel> message) {
        if (message.getCode() == 8) {
            finish();
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "选择车系");
        // Nested scrolling is switched off, so the list does not take part in a parent's nested
        // scroll.
        swipeMenuRecyclerView.setNestedScrollingEnabled(false);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeMenuRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.bg)));
    }

    @Override
    public void initData() {
        // getExtras() returns null when the intent has no extras, and this method then throws
        // before brand is set.
        Bundle bundle = getIntent().getExtras();
        JsonParser parser=new JsonParser();
        // getAsJsonObject throws IllegalStateException if the extra parses to anything other than
        // a JSON object.
        JsonObject Object=parser.parse(bundle.getString("carBrandJson")).getAsJsonObject();
        final Gson gson = new Gson();
        brand =  gson.fromJson(Object,Brand.class);
    }

    @Override
    public void initViewModel() {
        // LiveData hands an observer its latest value once the activity is active. Every emission
        // replaces the whole adapter instead of updating the old one.
        carViewModel.getCarAudiResult().observe(this, new Observer<List<CarAudi>>() {
            @Override
            public void onChanged(@Nullable List<CarAudi> carAudis) {
                carAudiAdapter = new CarAudiAdapter(carAudis);
                carAudiAdapter.setOnItemClickListener(onItemClickListener);
                swipeMenuRecyclerView.setAdapter(carAudiAdapter);
            }
        });
        // The request is made only after the observer is registered, so its result is not missed.
        carViewModel.findCarAudi(brand.getId());
    }

    @Override
    public void initListener() {
        onItemClickListener = new CarAudiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarAudi audi) {
                // The brand is serialised again so that CarModelActivity receives the same
                // "carBrandJson" shape this activity reads in initData.
                Intent intent = new Intent(CarAudiActivity.this, CarModelActivity.class);
                intent.putExtra("carAudiJson", new Gson().toJson(audi));
                intent.putExtra("carBrandJson", new Gson().toJson(brand));
                startActivity(intent);
            }
        };

    }


}
