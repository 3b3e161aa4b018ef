/*
 * Shows, for one year, a month/day tree on the left and a pull-to-refresh, paged list of track
 * segments for the selected day. initUI computes the months and days on an io thread, builds the
 * tree on the main thread, selects the newest day and starts a refresh. The refresh and load-more
 * listeners call findTrack with currentDate and pageno. Results come back through the LiveData
 * observer in initViewModel, which hands them to the adapter. Tree clicks change currentDate and
 * refresh again.
 */
package com.quararia.icar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.TrackSubsectionAdapter;
import com.quararia.icar.customview.DayHolder;
import com.quararia.icar.customview.MonthHolder;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TrackSubsectionFragment extends BaseFragment implements View.OnClickListener, InitInterface {
    LinearLayout containerView;
    RecyclerView rv;
    SmartRefreshLayout smartRefreshLayout;
    TextView info;

    /**
     * Stays 0 until onCreateView reads it from the arguments set by newInstance.
     */
    private int year = 0;
    /**
     * Reset to 1 on refresh and incremented on each load-more.
     */
    private int pageno = 1;
    /**
     * A "yyyy-MM-dd" string for the selected day. It is null until the tree is built, then updated
     * on each day click.
     */
    private String currentDate;
    /**
     * Parallel to days: days.get(i) holds the day strings for months.get(i). Both are rebuilt by
     * calDatetime.
     */
    private ArrayList<MonthYear> months;
    private ArrayList<ArrayList<String>> days;
    private TrackSubsectionAdapter trackSubsectionAdapter;
    @Inject
    DeviceViewModel deviceViewModel;

    /**
     * The subscription that builds the tree; it is disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * Holds a month and a year as strings; the tree reads only the month.
     */
    private class MonthYear {
        private String month;
        private String year;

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
     * Keeps the year in the arguments under "year", so it survives fragment recreation;
     * onCreateView reads it back.
     */
    public static TrackSubsectionFragment newInstance(int year) {
        TrackSubsectionFragment fragment = new TrackSubsectionFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_subsection, container, false);
        unbinder = ButterKnife.bind(this, view);
        year = getArguments().getInt("year");
        // Injection must come before initViewModel, which observes deviceViewModel.
        getDigger().inject(this);
        // initUI creates trackSubsectionAdapter, which initListener then uses, so this order must
        // hold.
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        trackSubsectionAdapter = new TrackSubsectionAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes 10 dp, converted to pixels, for three arguments and 0 for the second.
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(getContext(), 10),
                0, Tool.dip2px(getContext(), 10), Tool.dip2px(getContext(), 10)));
        rv.setAdapter(trackSubsectionAdapter);
        // calDatetime runs off the main thread; the single emitted 1 is only a signal that months
        // and days are ready for the tree code on the main thread.
        mDisposable = Observable.create((ObservableOnSubscribe<Integer>) e -> {
            calDatetime(getDatedata());
            e.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    TreeNode root = TreeNode.root();
                    TreeNode parent;
                    for (int i = 0; i < months.size(); i++) {
                        String month = months.get(i).getMonth();
                        MonthHolder.MonthTreeItem monthTreeItem = new MonthHolder.MonthTreeItem();
                        monthTreeItem.text = month;
                        parent = new TreeNode(monthTreeItem).setViewHolder(new MonthHolder(getContext()));
                        // The first month is the newest one (the current month, or December for a
                        // past year), so it starts expanded.
                        if (i == 0) {
                            parent.setExpanded(true);
                        }
                        for (int j = 0; j < days.get(i).size(); j++) {
                            String day = days.get(i).get(j);
                            DayHolder.DayTreeItem dayTreeItem = new DayHolder.DayTreeItem();
                            dayTreeItem.day = day;
                            dayTreeItem.month = month;
                            dayTreeItem.year = String.valueOf(year);
                            TreeNode child = new TreeNode(dayTreeItem).setViewHolder(new DayHolder(getContext()));
                            // The first day of the first month is the newest day, so it is
                            // preselected. For month "3" and day "5" in year Y, currentDate
                            // becomes "Y-03-05".
                            if (i == 0 && j == 0) {
                                child.setSelected(true);
                                DateTime dateTime = new DateTime(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0, 0);
                                currentDate = dateTime.toString("yyyy-MM-dd");
                            }
                            child.setClickListener(nodeClickListener);
                            parent.addChild(child);
                        }
                        root.addChildren(parent);
                    }
                    AndroidTreeView tView = new AndroidTreeView(getContext(), root);
                    containerView.addView(tView.getView());
                    // Takes the first day of the first month so it can be highlighted. getDatedata
                    // always yields at least one month, and that month at least one day, so both
                    // get(0) calls find a node.
                    TreeNode treeNode = (TreeNode) ((TreeNode) root.getChildren().get(0)).getChildren().get(0);
                    DayHolder nodeViewHolder = (DayHolder) treeNode.getViewHolder();
                    nodeViewHolder.tvValue.setTextColor(getContext().getResources().getColor(R.color.btn));
                    nodeViewHolder.view.setVisibility(View.VISIBLE);
                    // Fires the refresh listener, which loads page 1 for currentDate.
                    smartRefreshLayout.autoRefresh();
                });

    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            // Stops a pending tree build from touching views after the fragment is destroyed.
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Walks from the clicked day up to the root, resets the colours and marker of every day in
     * every month, then highlights the clicked day, sets currentDate from its item and refreshes
     * the list.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            Iterator<TreeNode> iterator = node.getParent().getParent().getChildren().iterator();
            while (iterator.hasNext()) {
                TreeNode mainMonth = iterator.next();
                List<TreeNode> treeNodes = mainMonth.getChildren();
                for (TreeNode treeNode : treeNodes) {
                    DayHolder nodeViewHolder = (DayHolder) treeNode.getViewHolder();
                    // Day holders whose tvValue is null are skipped.
                    if (nodeViewHolder.tvValue != null) {
                        nodeViewHolder.view.setVisibility(View.GONE);
                        nodeViewHolder.tvValue.setTextColor(getResources().getColor(R.color.dark));
                        nodeViewHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }
            DayHolder nodeViewHolder = (DayHolder) node.getViewHolder();
            nodeViewHolder.tvValue.setTextColor(getResources().getColor(R.color.btn));
            nodeViewHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.bg));
            nodeViewHolder.view.setVisibility(View.VISIBLE);
            DayHolder.DayTreeItem dayTreeItem = (DayHolder.DayTreeItem) value;
            DateTime dateTime = new DateTime(Integer.valueOf(dayTreeItem.year), Integer.valueOf(dayTreeItem.month), Integer.valueOf(dayTreeItem.day), 0, 0);
            currentDate = dateTime.toString("yyyy-MM-dd");
            smartRefreshLayout.autoRefresh();
        }
    };

    @Override
    public void initViewModel() {
        // Observed with the view's lifecycle owner, so updates stop when the view is gone. A null
        // response only ends both spinners.
        deviceViewModel.getSubsectionTracksResult().observe(getViewLifecycleOwner(), respose -> {
            if(respose==null){
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                return;
            }
            // The load-more check comes first. The info text then shows one message when the page
            // had items and another when it was empty.
            if(smartRefreshLayout.isLoading()){
                smartRefreshLayout.finishLoadmore();
                trackSubsectionAdapter.loadItem(respose.getData());
                if(respose.getData().size()>0){
                    info.setText("上拉加载更多轨迹");
                }else {
                    info.setText("没有更多轨迹了");
                }
            }else if(smartRefreshLayout.isRefreshing()){
                smartRefreshLayout.finishRefresh();
                trackSubsectionAdapter.addData(respose.getData());
                info.setText("上拉加载更多轨迹");
                if(respose.getData().size()>0){
                    info.setVisibility(View.VISIBLE);
                }else {
                    info.setVisibility(View.GONE);
                }
            }
        });
    }

    private void findTrack(String startTime, String endTime,int pageno) {
        // Without a default car no request is made, so both spinners are ended here; otherwise
        // they would keep spinning.
        if (getCarDefault() == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            return;
        }
        // Both bounds come from the same date, so the query covers one day, e.g. "Y-03-05
        // 00:00:00" to "Y-03-05 23:59:59".
        startTime += " 00:00:00";
        endTime += " 23:59:59";
        if (getCarDefault().isInteadCar()) {
            deviceViewModel.findInsteadCarSubsectionTrack(startTime, endTime, getCarDefault().getInsteadCar().getBookingorderId(), getCarDefault().getInsteadCar().getId());
        } else {
            deviceViewModel.findSubsectionTrack(startTime, endTime, getDeviceDefault().getId(), pageno,500);
        }

    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageno = 1;
            findTrack(currentDate,currentDate,pageno);
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The page number goes up before the request, so the first load-more asks for page 2.
            pageno++;
            findTrack(currentDate,currentDate,pageno);
        });
        // Opens TrackDetailActivity with the tapped time text and the segment data serialized to
        // JSON with Gson, using a slide-in-from-above transition.
        trackSubsectionAdapter.setOnItemClickListener((timeText, data) -> {
            Intent intent=new Intent(getContext(), TrackDetailActivity.class);
            intent.putExtra("date",timeText);
            intent.putExtra("tracks",new Gson().toJson(data));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_up,android.R.anim.fade_out);
        });
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 获取近期的每月
     */
    private ArrayList<DateTime> getDatedata() {
        DateTime dateTime = new DateTime();
        ArrayList<DateTime> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int curYear = calendar.get(Calendar.YEAR);
        if (curYear == year) {
            list.add(dateTime);
            int curMonth = calendar.get(Calendar.MONTH);
            for (int i = 1; i <= curMonth; i++) {
                DateTime mDateTime = dateTime.minusMonths(i);
                list.add(mDateTime);
            }
        } else {
            for (int i = 12; i >= 1; i--) {
                DateTime mDateTime = new DateTime(year, i, 1, 0, 0);
                list.add(mDateTime);
            }
        }
        return list;
    }

    /**
     * 获取指定列表日期包含的天数
     */
    private void calDatetime(ArrayList<DateTime> datetimeList) {
        months = new ArrayList<>();
        days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // The Calendar year here is compared with the fragment's year to pick between the partial
        // and full first month.
        if (year == curYear) {
            for (int i = 0; i < datetimeList.size(); i++) {
                if (i == 0) {
                    DateTime dateTime = datetimeList.get(i);
                    int mCurDay = dateTime.getDayOfMonth();
                    int lastMonth = dateTime.getMonthOfYear();
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth("" + lastMonth);
                    monthYear.setYear("" + year);
                    months.add(monthYear);
                    ArrayList<String> mDayList = new ArrayList<>();
                    for (int j = mCurDay; j >= 1; j--) {
                        mDayList.add("" + j);
                    }
                    days.add(mDayList);
                } else {
                    DateTime dateTime = datetimeList.get(i);
                    int lastDay = dateTime.getDayOfMonth();
                    int lastMonth = dateTime.getMonthOfYear();
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth("" + lastMonth);
                    monthYear.setYear("" + year);
                    months.add(monthYear);
                    // The maximum follows that DateTime's month and year, so a leap-year February
                    // gives 29. The day part of minusMonths results (e.g. March 31 minus one month
                    // gives February 28) is not used.
                    int totalDays = dateTime.dayOfMonth().getMaximumValue();
                    ArrayList<String> mDayList = new ArrayList<>();
                    for (int j = totalDays; j >= 1; j--) {
                        mDayList.add("" + j);
                    }
                    days.add(mDayList);
                }

            }
        } else {
            for (int i = 0; i < datetimeList.size(); i++) {
                DateTime dateTime = datetimeList.get(i);
                int lastDay = dateTime.getDayOfMonth();
                int lastMonth = dateTime.getMonthOfYear();
                MonthYear monthYear = new MonthYear();
                monthYear.setMonth("" + lastMonth);
                monthYear.setYear("" + curYear);
                months.add(monthYear);
                int totalDays = dateTime.dayOfMonth().getMaximumValue();
                ArrayList<String> mDayList = new ArrayList<>();
                for (int j = totalDays; j >= 1; j--) {
                    mDayList.add("" + j);
                }
                days.add(mDayList);
            }
        }

    }
}
