/*
 * Shows a one-day driving summary for the default device. initView sets up the screen, then
 * initViewModel registers an observer on the car view model's daily summary. onLoadRetry then
 * requests that summary by device id, and it reruns the same request on a retry. A reply with code
 * 0 fills the text views and shows the data layout. Any other code hides the layout and shows the
 * no-message image instead.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.DailySummary;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import javax.inject.Inject;

public class TodayInfoActivity extends BaseActivity implements InitInterface {


    @BindView(R.id.tv_sharpDecelerateTimes)
    TextView tvSharpDecelerateTimes;
    @BindView(R.id.tv_sharpAccelerateTimes)
    TextView tvSharpAccelerateTimes;
    @BindView(R.id.tv_monthlySharpAccelerateTimes)
    TextView tvMonthlySharpAccelerateTimes;
    @BindView(R.id.tv_monthlySharpDecelerateTimes)
    TextView tvMonthlySharpDecelerateTimes;
    @BindView(R.id.tv_nightDrive)
    TextView tvNightDrive;
    @BindView(R.id.tv_tiredDrive)
    TextView tvTiredDrive;
    @BindView(R.id.tv_hotCarTime)
    TextView tvHotCarTime;
    @BindView(R.id.tv_idleTime)
    TextView tvIdleTime;
    @BindView(R.id.tv_totalMileage)
    TextView tvMileage;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessage;
    @Inject
    CarViewModel carViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before binding, and injection must run before
        // initViewModel reads carViewModel.
        setContentView(R.layout.activity_today_info);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "今日概况");
    }

    @Override
    public void initViewModel() {
        // Registered before the first request in onLoadRetry, so the reply has an observer when it
        // is posted.
        carViewModel.getDailySummaryResult().observe(this, new Observer<BaseRespose<DailySummary>>() {
            @Override
            public void onChanged(BaseRespose<DailySummary> respose) {
                if (respose.getCode() == 0) {
                    // Both visibilities are set on every reply, so a success after an earlier
                    // failure swaps the two views back.
                    linearLayout.setVisibility(View.VISIBLE);
                    ivNomessage.setVisibility(View.GONE);
                    DailySummary dailySummary = respose.getData();
                    // Hot car time and idle time are shown divided by 60. The counts and the
                    // mileage below are shown as delivered.
                    tvHotCarTime.setText(dailySummary.getHotCarTime() / 60 + "");
                    tvIdleTime.setText(dailySummary.getIdleTime() / 60 + "");
                    tvSharpAccelerateTimes.setText(dailySummary.getSharpAccelerateTimes() + "");
                    tvSharpDecelerateTimes.setText(dailySummary.getSharpDecelerateTimes() + "");
                    // A time range is shown only when both of its ends are non-empty. Otherwise
                    // the view gets the fixed text in the else branch.
                    if (!Tool.isEmpty(dailySummary.getNightDriveStart()) && !Tool.isEmpty(dailySummary.getNightDriveEnd())) {
                        // Both ends must contain T. The T is replaced by a space before
                        // DateUtils.dateFormat reduces each end to HH:mm, and the two are joined
                        // with a dash. If either end lacks T, this branch sets nothing and the
                        // view keeps its previous text.
                        if(dailySummary.getNightDriveStart().contains("T")&&dailySummary.getNightDriveEnd().contains("T")){
                            String nightStart = DateUtils.dateFormat(dailySummary.getNightDriveStart().replace("T", " "), "HH:mm");
                            String nightEnd = DateUtils.dateFormat(dailySummary.getNightDriveEnd().replace("T", " "), "HH:mm");
                            tvNightDrive.setText(nightStart + "-" + nightEnd);
                        }
                    } else {
                        tvNightDrive.setText("无");
                    }
                    // Same rules as the night range, applied to the tired-driving start and end.
                    if (!Tool.isEmpty(dailySummary.getTiredDriveStart()) && !Tool.isEmpty(dailySummary.getTiredDriveEnd())) {
                        if(dailySummary.getTiredDriveStart().contains("T")&&dailySummary.getTiredDriveEnd().contains("T")){
                            String tiredStart = DateUtils.dateFormat(dailySummary.getTiredDriveStart().replace("T", " "), "HH:mm");
                            String tiredEnd = DateUtils.dateFormat(dailySummary.getTiredDriveEnd().replace("T", " "), "HH:mm");
                            tvTiredDrive.setText(tiredStart + "-" + tiredEnd);
                        }
                    } else {
                        tvTiredDrive.setText("无");
                    }
                    tvMonthlySharpAccelerateTimes.setText(dailySummary.getMonthlySharpAccelerateTimes() + "");
                    tvMonthlySharpDecelerateTimes.setText(dailySummary.getMonthlySharpDecelerateTimes() + "");
                    tvMileage.setText(dailySummary.getTotalMileage() + "");
                }else {
                    linearLayout.setVisibility(View.GONE);
                    ivNomessage.setVisibility(View.VISIBLE);
                }

            }
        });
        // Issues the first request; it must stay after observe.
        onLoadRetry();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLoadRetry() {
        // super.onLoadRetry runs first, then the summary for the default device's id is fetched
        // again. The new result reaches the observer registered in initViewModel.
        super.onLoadRetry();
        carViewModel.getDailySummary(getDeviceDefault().getId());
    }
}
