/*
 * Shows the details of one appointment order that arrives as a JSON string extra, either
 * "insteadCarOrder" or "maintainOrder", which Gson parses into the matching model. initView binds
 * the views, runs injection, parses the extras and then calls initUI, initListener and
 * initViewModel in that order. initUI fills in the shop logo, the program list, a summed total
 * price and a status-dependent layout of the evaluation area and the cancel label. A cancel tap
 * goes to one of the two view models; initViewModel observes their results and, on success, shows
 * a message, posts an EventBus message with code 11 and closes the screen. Tapping the evaluate
 * label passes the same order JSON on to EvaluationActivity.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ProgramAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.insteadcar.EvaluationActivity;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AppointmentDetailsActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    /*view*/
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_carshopname)
    TextView tvCarShopname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.iv_common)
    ImageView ivCommon;
    @BindView(R.id.tv_service_desc)
    TextView tvServiceDesc;
    @BindView(R.id.container_evaluate)
    ConstraintLayout containerEvaluate;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.container1)
    ConstraintLayout container1;

    /*data*/
    private ProgramAdapter programAdapter;
    /**
     * Parsed from the "insteadCarOrder" extra and null when that extra is missing or empty. If
     * both extras are sent, both fields are set and initUI applies the maintenance order second,
     * so its values overwrite the shared views.
     */
    private InsteadCarOrder insteadCarOrder;
    private MaintainOrder maintainOrder;

    /**
     * Filled by getDigger().inject(this) in initView. Used to cancel insteadCar orders through
     * cancleBookOrder.
     */
    @Inject
    UserViewModel userViewModel;

    @Inject
    CarViewModel carViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment_details);
        // Views must be bound before initUI touches them, and setContentView must come first so
        // the lookup can find them.
        unbinder = ButterKnife.bind(this);
        // Injection must happen before initViewModel observes userViewModel and carViewModel,
        // which are null until this call.
        getDigger().inject(this);
        String insteadCar = getIntent().getStringExtra("insteadCarOrder");
        if (!Tool.isEmpty(insteadCar)) {
            // The extra must hold a JSON object; a JSON array or a primitive makes getAsJsonObject
            // throw.
            JsonObject jsonObject = new JsonParser().parse(insteadCar).getAsJsonObject();
            insteadCarOrder = new Gson().fromJson(jsonObject, InsteadCarOrder.class);
        }
        String maintain = getIntent().getStringExtra("maintainOrder");
        if (!Tool.isEmpty(maintain)) {
            JsonObject jsonObject = new JsonParser().parse(maintain).getAsJsonObject();
            maintainOrder = new Gson().fromJson(jsonObject, MaintainOrder.class);
        }
        // initUI reads the orders parsed above, so parsing must come first.
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_evaluate) {
            Intent intent = new Intent(this, EvaluationActivity.class);
            if (insteadCarOrder != null) {
                intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
            }
            if (maintainOrder != null) {
                intent.putExtra("maintainOrder", new Gson().toJson(maintainOrder));
            }
            startActivity(intent);
            // Closing here means that back from the evaluation screen does not return to this
            // details page.
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "预约详情");
        programAdapter = new ProgramAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(programAdapter);
        if (insteadCarOrder != null) {
            // The stored logo path is appended to a fixed base URL. The same drawable is passed
            // for both request-option arguments.
            Glide.with(this).load("https://static-assets.example/" + insteadCarOrder.getCarShop().getLogo()).apply(GlideUtils.newRequestOptions(R.drawable.car_service_4s, R.drawable.car_service_4s)).into(logo);
//            搭载服务项目
            programAdapter.addData(insteadCarOrder.getMaintainPrograms());
            tvDesc.setText("共" + insteadCarOrder.getMaintainPrograms().size() + "项,合计:");
            // The total is the sum over all programs of currentPrice (a string parsed as a double)
            // plus hourFee. For example, programs ("120.5", 30) and ("80", 0) give 120.5 + 30 + 80
            // + 0 = 230.5. An empty list leaves it at 0, and a non-numeric price throws
            // NumberFormatException. toPlainString avoids exponent notation.
            BigDecimal prcie = BigDecimal.ZERO;
            for (MaintainProgram program : insteadCarOrder.getMaintainPrograms()) {
                prcie = prcie.add(BigDecimal.valueOf(Double.parseDouble(program.getCurrentPrice()))).add(BigDecimal.valueOf(program.getHourFee()));
            }
            tvPrice.setText(prcie.toPlainString());
            tvDate.setText("预约时间 " + insteadCarOrder.getDateTime());
            tvStatus.setText(insteadCarOrder.getStatus());
            tvCarShopname.setText(insteadCarOrder.getCarShop().getName());
//            对于评价部分的处理以及按钮
            List<View> views = Tool.getAllChildViews(ll2);
            // Status is matched by exact string equality and must not be null. A status matching
            // none of the branches leaves every visibility as the layout defines it.
            if (insteadCarOrder.getStatus().equals("已完成")) {
                containerEvaluate.setVisibility(View.VISIBLE);
                ivCommon.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                // A null evaluateTotal throws NullPointerException in the string switch. Unknown
                // labels fall back to the same icon as "差评".
                switch (insteadCarOrder.getEvaluateTotal()) {
                    case "差评":
                        ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment01_active));
                        break;
                    case "中评":
                        ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment02_active));
                        break;
                    case "好评":
                        ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment03_active));
                        break;
                    default:
                        ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment01_active));
                        break;
                }
                tvServiceDesc.setText("已归还代步车");
                tvCancelOrder.setVisibility(View.GONE);
            } else if (insteadCarOrder.getStatus().equals("待评价")) {
                containerEvaluate.setVisibility(View.VISIBLE);
                ivCommon.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvServiceDesc.setText("已归还代步车");
                tvCancelOrder.setVisibility(View.GONE);
            } else if (insteadCarOrder.getStatus().equals("待确认")) {
                containerEvaluate.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tvServiceDesc.setText("等待分配");
                tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                取消订单 等待分配的就开放这个取消订单的操作
                        userViewModel.cancleBookOrder(getMyAppliaction().getShopToken(), insteadCarOrder.getId());
                    }
                });
            } else if (insteadCarOrder.getStatus().equals("待还车")) {
                tvCancelOrder.setVisibility(View.GONE);
                containerEvaluate.setVisibility(View.GONE);
                tvServiceDesc.setText("已领取代步车");
                tvEvaluate.setVisibility(View.GONE);

            } else if (insteadCarOrder.getStatus().equals("已确认")) {
                containerEvaluate.setVisibility(View.GONE);
                tvServiceDesc.setText("待领取代步车");
                tvCancelOrder.setVisibility(View.GONE);
                tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                取消订单
                        userViewModel.cancleBookOrder(getMyAppliaction().getShopToken(), insteadCarOrder.getId());
                    }
                });
            }
            // The info rows are written only when an account manager is present; otherwise they
            // keep their layout text.
            if (insteadCarOrder.getAmUser() != null) {
                ((TextView) views.get(0)).setText("客户经理: " + insteadCarOrder.getAmUser().getName());
                ((TextView) views.get(1)).setText("订单流水号: " + insteadCarOrder.getOrderId());
                ((TextView) views.get(2)).setText("创建时间: " + insteadCarOrder.getCreateTime());
                // A real finish time (the return time) is shown only for "已完成" and "待评价"; every
                // other status shows "--".
                if (!insteadCarOrder.getStatus().equals("已完成") && !insteadCarOrder.getStatus().equals("待评价")) {
                    ((TextView) views.get(3)).setText("完成时间: --");
                } else {
                    ((TextView) views.get(3)).setText("完成时间: " + insteadCarOrder.getReturnTime());
                }
            }
        }
        if (maintainOrder != null) {
            Glide.with(this).load("https://static-assets.example/" + maintainOrder.getFoursLogo()).apply(GlideUtils.newRequestOptions(R.drawable.car_service_4s, R.drawable.car_service_4s)).into(logo);
            // The cancel listener is always attached for maintenance orders. Whether it can be
            // tapped depends on the visibility set by the status switch below.
            tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                取消订单
                    carViewModel.cancelOrder(maintainOrder.getId());
                }
            });
            // Maintenance orders hide container1 and the ll2 info rows entirely.
            container1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            int status = maintainOrder.getStatus();
            // Numeric status codes: 1 gives the "已完成" label with the rating icon, 2 gives "已预约"
            // with cancel shown, and 3 gives "待评价" with the evaluate label. Any other value leaves
            // tvStatus and the visibilities unchanged.
            switch (status) {
                case 1:
                    tvStatus.setText("已完成");
                    containerEvaluate.setVisibility(View.VISIBLE);
                    ivCommon.setVisibility(View.VISIBLE);
                    tvEvaluate.setVisibility(View.GONE);
                    tvCancelOrder.setVisibility(View.GONE);
                    // Scores 2, 1 and 0 map to icons comment01, comment02 and comment03, so the
                    // numbers run opposite to the icon order. Other values leave the icon unset.
                    switch (maintainOrder.getEvaluateTotal()) {
                        case 2:
                            ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment01_active));
                            break;
                        case 1:
                            ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment02_active));
                            break;
                        case 0:
                            ivCommon.setImageDrawable(getResources().getDrawable(R.drawable.comment03_active));
                            break;
                    }
                    break;
                case 2:
//                已预约
                    tvStatus.setText("已预约");
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    containerEvaluate.setVisibility(View.GONE);
                    break;
                case 3:
//                待评价
                    tvStatus.setText("待评价");
                    containerEvaluate.setVisibility(View.VISIBLE);
                    ivCommon.setVisibility(View.GONE);
                    tvCancelOrder.setVisibility(View.GONE);
                    tvEvaluate.setVisibility(View.VISIBLE);
                    break;
            }
            // Same total computation as for insteadCar orders: currentPrice plus hourFee, summed
            // over the program list.
            programAdapter.addData(maintainOrder.getMaintainprogramList());
            tvDesc.setText("共" + maintainOrder.getMaintainprogramList().size() + "项,合计:");
            BigDecimal prcie = BigDecimal.ZERO;
            for (MaintainProgram program : maintainOrder.getMaintainprogramList()) {
                prcie = prcie.add(BigDecimal.valueOf(Double.parseDouble(program.getCurrentPrice()))).add(BigDecimal.valueOf(program.getHourFee()));
            }
            tvPrice.setText(prcie.toPlainString());
            tvDate.setText("预约时间 " + maintainOrder.getAppointmentTime());
            tvCarShopname.setText(maintainOrder.getFourSCompanyName());
        }
    }

    @Override
    public void initViewModel() {
        // Observing with this activity as the LifecycleOwner delivers results only while it is
        // active. The user view model reports success as code 10000, with error text in
        // getMessage.
        userViewModel.getCancleOrderResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                if (stringBaseRespose.getCode() == 10000) {
                    showMessage("取消订单成功");
                    EventBusMessage message = new EventBusMessage();
                    message.setCode(11);
                    // Code 11 is broadcast on the default bus so that subscribers outside this
                    // screen learn the order was cancelled, before this screen finishes.
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    showMessage(stringBaseRespose.getMessage());
                }
            }
        });

        // The car view model reports success as code 0 and puts error text in getMsg, unlike the
        // user view model.
        carViewModel.getCancelOrderResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                if (stringBaseRespose.getCode() == 0) {
                    showMessage("取消订单成功");
                    EventBusMessage message = new EventBusMessage();
                    message.setCode(11);
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    showMessage(stringBaseRespose.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Only the evaluate label is routed to onClick; the cancel handlers are attached inside
        // initUI according to the order type and status.
        tvEvaluate.setOnClickListener(this);
    }
}
