/*
 * Lets the user pick a brand and then a series on the way to CarModelActivity. initData requests
 * brands, and initViewModel shows each brand list in rvBrand. Tapping a brand fills the drawer
 * header, builds a series handler bound to that brand, and requests its series. The series result
 * becomes a new adapter in rv and opens the right-hand drawer. A column of letters A to Z jumps
 * rvBrand to the position the adapter maps for each letter. Typing in etSearch filters the cached
 * brand list locally, while tapping it opens NewCarModelActivity.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CarAudiAdapter;
import com.quararia.icar.adapter.CarBrandAdapter;
import com.quararia.icar.model.Brand;
import com.quararia.icar.model.CarAudi;
import com.quararia.icar.model.CarModel;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.viewmodel.CarViewModel;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ParallaxBack
public class CarBrandActivity extends BaseActivity implements
        View.OnClickListener, InitInterface {

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.container_search)
    LinearLayout containerSearch;

    @Inject
    CarViewModel carViewModel;

    private CarBrandAdapter adapter;
    CarBrandAdapter.OnItemClickListener onItemClickListener;
    /**
     * This handler is replaced on every brand tap. The series observer reads it when a result
     * arrives, so it must be set before findCarAudi is called.
     */
    private CarAudiAdapter.OnItemClickListener audiOnItemClickListener;
    private CarAudiAdapter carAudiAdapter;
    private LinearLayoutManager mManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_brand);
        getDigger().inject(this);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);

        // initUI must precede initListener, which calls setOnItemClickListener on the adapter that
        // initUI creates. It must also precede initViewModel, whose brand observer fills that
        // adapter.
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search: {
                // Passing 0 and 0 to overridePendingTransition starts NewCarModelActivity with no
                // transition animation.
                startActivity(new Intent(this,NewCarModelActivity.class));
                overridePendingTransition(0,0);
                break;
            }
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "选择品牌");


        // rv is the series list inside the drawer. It is only filled once a brand is tapped.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.bg)));

        // The adapter and mManager are kept as fields because the letter taps read the adapter's
        // map and scroll through mManager.
        adapter = new CarBrandAdapter();
        mManager = new LinearLayoutManager(this);
        rvBrand.setLayoutManager(mManager);
        rvBrand.setAdapter(adapter);

        // Each pass builds one index letter, 26 in all. The expression i + "" turns the char into
        // a one-letter string, which is also the key looked up in the adapter's map.
        for (char i = 'A'; i <= 'Z'; i++) {
            final TextView textView = new TextView(this);
            textView.setText(i + "");
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.btn));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A letter with no entry in the map gives null, and the tap then does nothing.
                    // For example, if the map held "B" mapped to 5, tapping B would pin item 5 to
                    // the top. The call with offset 0 puts it at the very top instead of just
                    // bringing it into view.
                    if (adapter.getMap().get(textView.getText().toString()) != null) {
                        int position = (Integer) adapter.getMap().get(textView.getText().toString());
                        rvBrand.scrollToPosition(position);
                        mManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            });
            // Weight 0 with wrap-content height stacks the letters at their natural height, with a
            // bottom margin of 10 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            params.setMargins(0, 0, 0, 10);
            containerSearch.addView(textView, params);
        }
    }

    @Override
    public void initData() {
        // This request runs before initViewModel registers the observer. LiveData still delivers
        // the latest value once the observer becomes active.
        carViewModel.findCarBrand();
    }

    @Override
    public void initViewModel() {
        carViewModel.getBrandResult().observe(this, new Observer<List<Brand>>() {
            @Override
            public void onChanged(@Nullable List<Brand> brands) {
                adapter.setListItems(brands);
            }
        });

        carViewModel.getCarAudiResult().observe(this, new Observer<List<CarAudi>>() {
            @Override
            public void onChanged(@Nullable List<CarAudi> carAudis) {
                carAudiAdapter = new CarAudiAdapter(carAudis);
                carAudiAdapter.setOnItemClickListener(audiOnItemClickListener);
                rv.setAdapter(carAudiAdapter);
                // The drawer opens with animation only when a series result arrives, not when a
                // brand is tapped.
                mDrawer.openDrawer(Gravity.RIGHT, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the value of RESULT_CANCELED. Any child result with that code ends this screen. If
        // the child returned data, that data is passed on unchanged as this activity's result.
        if (resultCode == 0) {
            if (data != null) {
                getIntent();
                setResult(0, data);
            }
            finish();
        }
    }

    @Subscribe
    public void event(EventBusMessage<CarModel> message) {
        // As in the series screen, only an EventBusMessage with code 8 closes this activity.
        if (message.getCode() == 8) {
            finish();
        }
    }

    @Override
    public void initListener() {
        etSearch.setOnClickListener(this);

        onItemClickListener = new CarBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Brand brand) {

                // The drawer header shows the tapped brand's name and logo before its series have
                // loaded.
                tvBrand.setText(brand.getName());
                Glide.with(CarBrandActivity.this)
                        .load("https://files.example/" + brand.getpPinpaiLogo())
                        .apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default))
                        .into(logo);

                // The handler captures the final brand parameter, so the intent carries the brand
                // that was tapped and not a later one. It closes the drawer before starting
                // CarModelActivity.
                audiOnItemClickListener = new CarAudiAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(CarAudi audi) {
                        mDrawer.closeDrawer(Gravity.RIGHT, true);
                        Intent intent = new Intent(CarBrandActivity.this, CarModelActivity.class);
                        intent.putExtra("carAudiJson", new Gson().toJson(audi));
                        intent.putExtra("carBrandJson", new Gson().toJson(brand));
                        startActivity(intent);
                    }
                };
                // The result arrives in the series observer registered in initViewModel, which
                // then opens the drawer.
                carViewModel.findCarAudi(brand.getId());
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, so each keystroke rebuilds the shown list.
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filters the last brand list held by getBrandResult without fetching again, and always hands
     * the adapter a new list. If the trimmed text starts with an ASCII letter, only that first
     * character counts. A brand is kept when its first letter equals the character as stored or in
     * lower case, so typing "b" keeps a brand with first letter "B". Otherwise, including empty
     * text, the filter keeps brands whose name contains the whole text. Empty text matches every
     * name and restores the full list. A null list yields an empty one.
     */
    private void search() {

        String keywords = etSearch.getText().toString().trim();
        List<Brand> list = carViewModel.getBrandResult().getValue();
        List<Brand> newDataList = new ArrayList<>();
        if (keywords.length() > 0) {
            char a = keywords.charAt(0);
            if (((a >= 'A' && a <= 'Z') || a >= 'a' && a <= 'z') && list != null) {
                for (Brand brand : list) {
                    if ((brand.getFirstLetter().charAt(0) == keywords.charAt(0) || brand.getFirstLetter().toLowerCase().charAt(0) == keywords.charAt(0))) {
                        newDataList.add(brand);
                    }
                }
                adapter.setListItems(newDataList);
                return;
            }
        }
        if (list != null) {
            for (Brand brand : list) {
                if (brand.getName().contains(keywords)) {
                    newDataList.add(brand);
                }
            }
        }
        adapter.setListItems(newDataList);
    }


    /**
     * This scroller snaps its target item to the start of the list, top or left, instead of the
     * nearest edge.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {


        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
