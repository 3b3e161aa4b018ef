/*
 * Shows a fragment listing alarm records for one year: a left-hand tree of months and days, built
 * from the current date or from the requested year, and a paged, pull-to-refresh list of alarms
 * for the chosen day. Picking a day stores it in currentDate and starts a refresh. The refresh and
 * load-more listeners ask DeviceViewModel for page pageno of 20 alarms for that day. The observed
 * result is handed to AlarmRecordAdapter according to whether the layout is refreshing or loading
 * more. Views must be bound and the view model injected before initUI runs.
 */
package com.quararia.icar.ui.home;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.AlarmAdapter;
import com.quararia.icar.adapter.AlarmRecordAdapter;
import com.quararia.icar.customview.DayHolder;
import com.quararia.icar.customview.MonthHolder;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.model.Page;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AlarmRecordFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    /**
     * Year shown by this fragment, read from the "year" argument in onCreate; stays 0 when no
     * arguments are set.
     */
    private int year = 0;
    @BindView(R.id.ll_left)
    LinearLayout containerView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    DeviceViewModel deviceViewModel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private AlarmRecordAdapter alarmAdapter;

    /**
     * 1-based page number sent with each query; reset to 1 on refresh and incremented on
     * load-more.
     */
    private int pageno = 1;

    private Disposable mDisposable;

    /**
     * Parallel lists filled by calDatetime: days.get(i) holds the day labels, newest first, for
     * months.get(i).
     */
    private ArrayList<MonthYear> months;
    private ArrayList<ArrayList<String>> days;

    /**
     * Passes the year through the arguments bundle so that onCreate can read it back when the
     * system recreates the fragment.
     */
    public static AlarmRecordFragment newInstance(int year) {
        AlarmRecordFragment fragment = new AlarmRecordFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            year = getArguments().getInt("year");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alarm_record, container, false);
        // Binding and injection must come before initUI, which uses the bound views, and before
        // initViewModel, which uses deviceViewModel; initListener must follow initUI because it
        // registers on the adapter that initUI creates.
        unbinder = ButterKnife.bind(this, view);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        calDatetime(getDatedata());
        alarmAdapter = new AlarmRecordAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(getContext(), 10), 0, Tool.dip2px(getContext(), 10), Tool.dip2px(getContext(), 10)));
        rv.setAdapter(alarmAdapter);

        // Recomputes the month and day lists on an io thread, then builds the tree on the main
        // thread; the emitted value is only a signal that the lists are ready.
        mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                calDatetime(getDatedata());
                e.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) throws Exception {
                        TreeNode root = TreeNode.root();
                        for (int i = 0; i < months.size(); i++) {
                            String month = months.get(i).getMonth();
                            MonthHolder.MonthTreeItem s = new MonthHolder.MonthTreeItem();
                            s.text = month;
                            TreeNode fpParent = new TreeNode(s).setViewHolder(new MonthHolder(getContext()));
                            // Only the first month, the newest one, starts expanded.
                            if (i == 0) {
                                fpParent.setExpanded(true);
                            }
                            for (int j = 0; j < days.get(i).size(); j++) {
                                String dataValue = days.get(i).get(j);
                                DayHolder.DayTreeItem itemData = new DayHolder.DayTreeItem();
                                itemData.day = dataValue;
                                itemData.month = month;
                                itemData.year = String.valueOf(year);
                                TreeNode headPointChild = new TreeNode(itemData).setViewHolder(new DayHolder(getContext()));
                                // The first day of the first month is the initial selection, and
                                // for the current year that is today. Its date, formatted
                                // yyyy-MM-dd, becomes currentDate so the refresh started below
                                // queries that day.
                                if (i == 0 && j == 0) {
                                    headPointChild.setSelected(true);
                                    DateTime dateTime = new DateTime(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(dataValue), 0, 0);
                                    currentDate = dateTime.toString("yyyy-MM-dd");
                                }
                                headPointChild.setClickListener(nodeClickListener);
                                fpParent.addChild(headPointChild);
                            }
                            root.addChildren(fpParent);
                        }

                        AndroidTreeView androidTreeView = new AndroidTreeView(getContext(), root);
                        containerView.addView(androidTreeView.getView());

                        // Highlights the initially selected day by hand, because the click
                        // listener does not run for it; the autoRefresh that follows fires
                        // onRefresh, which loads alarms for currentDate.
                        DayHolder dayHolder = (DayHolder) ((TreeNode) ((TreeNode) root.getChildren().get(0)).getChildren().get(0)).getViewHolder();
                        dayHolder.tvValue.setTextColor(getContext().getResources().getColor(R.color.btn));
                        dayHolder.view.setVisibility(View.VISIBLE);
                        smartRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Returns the months to show, newest first. For the current year it is now plus one entry per
     * earlier month; Calendar.MONTH is 0-based, so in April (3) the list is April, March,
     * February, January. For any other year it is the first of each month from December down to
     * January, 12 entries.
     */
    private ArrayList<DateTime> getDatedata() {
        DateTime dateTime = new DateTime();
        ArrayList<DateTime> listdata = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        if (calendar.get(Calendar.YEAR) == year) {
            listdata.add(dateTime);
            int minus = calendar.get(Calendar.MONTH);
            for (int i = 1; i <= minus; i++) {
                listdata.add(dateTime.minusMonths(i));
            }
        } else {
            for (int i = 12; i >= 1; i--) {
                listdata.add(new DateTime(year, i, 1, 0, 0));
            }
        }
        return listdata;
    }

    /**
     * Turns the two yyyy-MM-dd days into an inclusive range from 00:00:00 to 23:59:59 and requests
     * page pageno of 20 alarms. Shared cars, cars for which isInteadCar is true (queried by that
     * car's id and booking order id) and own devices each use a different view model query.
     * Results arrive through getAlarmListResult.
     */
    private void findAlarmList(String beginTime, String endTime) {
        beginTime = beginTime + " " + "00:00:00";
        endTime = endTime + " " + "23:59:59";
        if(getCarDefault().isOthers()) {
            deviceViewModel.findShareAlarmList(beginTime, endTime, getDeviceDefault().getId(), pageno, 20);
        } else if(getCarDefault().isInteadCar()) {
            deviceViewModel.findInsteadCarAlarm(beginTime, endTime, getCarDefault().getInsteadCar().getId(),
                    getCarDefault().getInsteadCar().getBookingorderId(), pageno, 20);
        } else {
            deviceViewModel.findAlarmList(beginTime, endTime, getDeviceDefault().getId(), pageno, 20);
        }
    }

    /**
     * Rebuilds months and days from listdata. Only in the current year is the first entry treated
     * as the running month: its days run from today's day of month down to 1, so on the 15th it
     * gets "15" to "1". Every other month gets all its days, from the month's maximum (31 for
     * March, 28 or 29 for February) down to 1.
     */
    private void calDatetime(ArrayList<DateTime> listdata) {
        months = new ArrayList<>();
        days = new ArrayList<>();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if(this.year == currentYear) {
            for (int i = 0; i < listdata.size(); i++) {
                if (i == 0) {
                    DateTime f = listdata.get(i);
                    int day_count = f.getDayOfMonth();
                    int month = f.getMonthOfYear();
                    String month_value = String.valueOf(month);
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(month_value);
                    monthYear.setYear(this.year + "");
                    months.add(monthYear);

                    ArrayList<String> day = new ArrayList<>();
                    for (int j = day_count; j >= 1; j--) {
                        day.add(String.valueOf(j));
                    }
                    days.add(day);
                } else {
                    DateTime f = listdata.get(i);
                    int day_count = f.getDayOfMonth();
                    int month = f.getMonthOfYear();
                    String month_value = String.valueOf(month);
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(month_value);
                    monthYear.setYear(this.year + "");
                    months.add(monthYear);
                    int days_c = f.dayOfMonth().getMaximumValue();
                    ArrayList<String> day = new ArrayList<>();
                    for (int j = days_c; j >= 1; j--) {
                        day.add(String.valueOf(j));
                    }
                    days.add(day);
                }
            }
        } else {
            for (int i = 0; i < listdata.size(); i++) {
                    DateTime f = listdata.get(i);
                    int day_count = f.getDayOfMonth();
                    int month = f.getMonthOfYear();
                    String month_value = String.valueOf(month);
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(month_value);
                    monthYear.setYear(currentYear + "");
                    months.add(monthYear);
                    int days_c = f.dayOfMonth().getMaximumValue();
                    ArrayList<String> day = new ArrayList<>();
                    for (int j = days_c; j >= 1; j--) {
                        day.add(String.valueOf(j));
                    }
                    days.add(day);
            }
        }
    }

    /**
     * Month and year labels for one tree branch; only the month is read when the tree is built.
     */
    private class MonthYear {
        private String year;
        private String month;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }


    /**
     * Day whose alarms are listed, in yyyy-MM-dd form; set by the initial selection and by day
     * clicks, and read by the refresh and load-more listeners.
     */
    private String currentDate;

    /**
     * Handles a day click across the whole tree. The node's grandparent is the root, so every day
     * under every month is reset to the unselected look, skipping holders whose tvValue is null,
     * before the clicked day is highlighted.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            for (TreeNode n : node.getParent().getParent().getChildren()) {
                for (TreeNode o : n.getChildren()) {
                    DayHolder dayHolder = (DayHolder) o.getViewHolder();
                    if (dayHolder.tvValue != null) {
                        dayHolder.view.setVisibility(View.GONE);
                        dayHolder.tvValue.setTextColor(getResources().getColor(R.color.dark));
                        dayHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }
            ((DayHolder) node.getViewHolder()).tvValue.setTextColor(getResources().getColor(R.color.btn));
            ((DayHolder) node.getViewHolder()).tvValue.setBackgroundColor(getResources().getColor(R.color.bg));
            ((DayHolder) node.getViewHolder()).view.setVisibility(View.VISIBLE);

            // Rebuilds the date from the clicked item's year, month and day strings; for example
            // month "4" and day "15" give the 15th of April of that year in yyyy-MM-dd form. The
            // list is then refreshed for that date.
            DayHolder.DayTreeItem dayTreeItem = (DayHolder.DayTreeItem) value;
            DateTime dateTime = new DateTime(Integer.valueOf(dayTreeItem.year), Integer.valueOf(dayTreeItem.month), Integer.valueOf(dayTreeItem.day), 0, 0);
            currentDate = dateTime.toString("yyyy-MM-dd");
            smartRefreshLayout.autoRefresh();
        }
    };

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        // Disposing stops the tree-building subscription if it has not yet delivered, so its
        // main-thread consumer does not touch views after the fragment is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        // Routes each result page by the layout's current state. During load-more the page goes to
        // loadItem, and during refresh it goes to addData; each branch ends its own animation. A
        // result that arrives while neither is active is ignored.
        deviceViewModel.getAlarmListResult().observe(this, new Observer<Page<Alarm>>() {
            @Override
            public void onChanged(Page<Alarm> page) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                    alarmAdapter.loadItem(page.getList());
                } else if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                    alarmAdapter.addData(page.getList());
                }
            }
        });
    }

    @Override
    public void initListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page of the selected day.
                pageno = 1;
                findAlarmList(currentDate, currentDate);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Ends load-more without a query when no page has arrived yet, no adapter exists, or
            // the adapter already holds at least the reported total. For example, 40 items with a
            // total of 40 stop here, while 20 items of 45 ask for page 2.
            if (deviceViewModel.getAlarmListResult().getValue() == null
                    || alarmAdapter == null
                    || alarmAdapter.getItemCount() >= deviceViewModel.getAlarmListResult().getValue().getTotal()) {
                smartRefreshLayout.finishLoadmore();
            } else {
                pageno += 1;
                findAlarmList(currentDate, currentDate);
            }
        });
        // Opens AlarmDetailActivity with the clicked alarm serialized to JSON under the "alarm"
        // extra.
        alarmAdapter.setOnItemClickListener(new AlarmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Alarm alarm) {
                Intent intent = new Intent(getContext(), AlarmDetailActivity.class);
                intent.putExtra("alarm", new Gson().toJson(alarm));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }
}
