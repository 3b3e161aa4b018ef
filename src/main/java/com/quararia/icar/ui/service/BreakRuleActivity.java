/*
 * Shows the user's cars as banner pages and queries traffic violations for the car on the page
 * currently shown. initView binds views, injects carViewModel and appDatabase, then runs initData,
 * initUI, initListener and initViewModel in that order. initViewModel registers both observers
 * before it starts the car list load, and init then builds one banner page per car. A search tap
 * queries by the current car's plate, frame and engine numbers. A successful result fills the
 * list, replaces that car's stored rows in appDatabase and writes the totals into the current
 * page; any other result sets the page totals to zero.
 */
package com.quararia.icar.ui.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quararia.icar.R;
import com.quararia.icar.adapter.BreakRuleAdapter;
import com.quararia.icar.customview.BreakRuleHodelView;
import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.db.TbBreakRule;
import com.quararia.icar.model.BreakRule;
import com.quararia.icar.model.Car;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BreakRuleActivity extends BaseActivity implements View.OnClickListener, InitInterface {


    @Inject
    CarViewModel carViewModel;
    @Inject
    AppDatabase appDatabase;
    ConvenientBanner banner;
    RecyclerView rvBreakRule;
    ImageView ivNomessgae;
    TextView tvSearch;

    /**
     * Indexed by banner.getCurrentItem(), so its order must match the banner pages; init replaces
     * it whenever a list arrives.
     */
    private List<Car> cars;
    /**
     * Replaced by every query result and, with an empty list, on every page change.
     */
    private BreakRuleAdapter breakRuleAdapter;
    /**
     * The banner's page holders, so the totals go into the page of the car shown.
     */
    private final List<BreakRuleHodelView> holders = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_break_rule);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        ParallaxHelper.getInstance().disableParallaxBack(this);
        cars = carViewModel.getCarList();
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The same banner index picks the car for all three arguments, so the query always
                // describes one car.
                carViewModel.queryBreakRule(cars.get(banner.getCurrentItem()).getCarNum(),
                        cars.get(banner.getCurrentItem()).getCarFrame(),
                        cars.get(banner.getCurrentItem()).getCarEngine());
                // Paired with hideLoading at the start of the query result observer, which runs
                // whatever code the response carries.
                showLoading();
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "违章查询");
        rvBreakRule.setLayoutManager(new LinearLayoutManager(this));
        rvBreakRule.addItemDecoration(new CustomDecoration(0, Tool.dip2px(this, 10), 0, 0));
    }

    @Override
    public void initViewModel() {
        carViewModel.getCarListResult().observe(this, cars -> {
            // A null or empty list hides the search button and shows the no-message image instead
            // of building pages.
            if (cars != null && cars.size() > 0) {
                init(cars);
            } else {
                tvSearch.setVisibility(View.GONE);
                ivNomessgae.setVisibility(View.VISIBLE);
            }
        });

        carViewModel.getQueryBreakRuleResult().observe(this, breakRuleRespose -> {
            hideLoading();
            // Code 0 is handled as success; code 1 also shows a message about a wrong plate, frame
            // or engine number, and any other code only zeroes the totals.
            if (breakRuleRespose.getCode() == 0) {
                List<BreakRule> breakRules = breakRuleRespose.getData();
                breakRuleAdapter = new BreakRuleAdapter(this, breakRules);
                // The wrapper shows tv_empty in place of rows when breakRules is empty, so an
                // empty success still displays the no-violations text.
                EmptyWrapper emptyWrapper = new EmptyWrapper(breakRuleAdapter);
                TextView tv_empty = new TextView(this);
                tv_empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tv_empty.setText("您的车辆没有违章信息");
                tv_empty.setGravity(Gravity.CENTER);
                emptyWrapper.setEmptyView(tv_empty);
                rvBreakRule.setAdapter(emptyWrapper);

                // Stored rows for the current car are deleted only when the new result has at
                // least one record; an empty result leaves the old rows in place.
                if (breakRules.size() > 0) {
                    List<TbBreakRule> tbBreakRules = appDatabase.breakRuleDao().getAllByCarId(cars.get(banner.getCurrentItem()).getId());
                    if (tbBreakRules.size() > 0) {
                        appDatabase.breakRuleDao().deleteAll(tbBreakRules);
                    }
                }

                // Example: records with money 200 and 100 and degree 3 and 0 give money 300, count
                // 2 and score 3.
                int money = 0;
                int score = 0;
                final Car car = cars.get(banner.getCurrentItem());
                for (BreakRule breakRule : breakRules) {
                    // Each row is inserted on its own thread. The car id is read from the banner
                    // before the threads are started, not when they run.
                    new Thread(() -> {
                        TbBreakRule tbBreakRule = new TbBreakRule();
                        tbBreakRule.setBreakruleId(breakRule.getId());
                        tbBreakRule.setMoney(breakRule.getMoney());
                        tbBreakRule.setScore(breakRule.getDegree());
                        tbBreakRule.setReason(breakRule.getReason());
                        tbBreakRule.setAddress(breakRule.getAddress());
                        tbBreakRule.setCarId(car.getId());
                        appDatabase.breakRuleDao().insertSingle(tbBreakRule);
                    }).start();
                    money += breakRule.getMoney();
                    score += breakRule.getDegree();
                }
                // Totals go into the item_break_rule views of the banner page currently shown.
                View view = currentPage().itemView;
                TextView tv_pay = view.findViewById(R.id.tv_pay);
                TextView tv_count = view.findViewById(R.id.tv_count);
                TextView tv_num = view.findViewById(R.id.tv_num);
                // Concatenating with an empty string makes a CharSequence, so setText shows the
                // number instead of treating the int as a resource id.
                tv_pay.setText(money + "");
                tv_count.setText(breakRules.size() + "");
                tv_num.setText(score + "");
            } else {
                if (breakRuleRespose.getCode() == 1) {
                    showMessage("车牌号，车架码或发动机号码有误");
                }
                // Reached for every non-zero code; the list keeps whatever adapter it had before.
                View view = currentPage().itemView;
                TextView tv_pay = view.findViewById(R.id.tv_pay);
                TextView tv_count = view.findViewById(R.id.tv_count);
                TextView tv_num = view.findViewById(R.id.tv_num);
                tv_pay.setText("0");
                tv_count.setText("0");
                tv_num.setText("0");
            }
        });

        if (getMyAppliaction().getCarList() == null) {
            carViewModel.findCarList();
        } else {
            init(getMyAppliaction().getCarList());
        }
    }

    @Override
    public void initListener() {
        tvSearch.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Sets the default car on the application-wide LiveData before the activity is torn down.
        getMyAppliaction().getMyCarMediatorLiveData().setValue(getMyCarDefault());
        super.onDestroy();
    }

    /**
     * The holder of the banner page at the current item.
     */
    private BreakRuleHodelView currentPage() {
        // Matches by adapter position, and returns null if no created holder sits at the current
        // item.
        for (BreakRuleHodelView holder : holders) {
            if (holder.getAdapterPosition() == banner.getCurrentItem()) {
                return holder;
            }
        }
        return null;
    }

    public void init(List<Car> cars) {
        getMyAppliaction().setCarList(cars);
        tvSearch.setVisibility(View.VISIBLE);
        ivNomessgae.setVisibility(View.GONE);
        this.cars = cars;
        // createHolder adds one holder per page it builds, so clearing first keeps holders from an
        // earlier car list from matching a position.
        holders.clear();
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                BreakRuleHodelView holder = new BreakRuleHodelView(itemView);
                holders.add(holder);
                return holder;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_break_rule;
            }
        }, cars).setPageIndicator(new int[]{R.drawable.shape_circle_dark, R.drawable.shape_circle})
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        // Selecting another page empties the list so one car's violations are not
                        // shown under another; the totals written on each page stay as they were.
                        breakRuleAdapter = new BreakRuleAdapter(BreakRuleActivity.this, new ArrayList<>());
                        rvBreakRule.setAdapter(breakRuleAdapter);
                    }

                });
    }
}
