/*
 * Screen where the user rates a finished order and sends the rating. initView reads the order from
 * an intent extra as JSON and sets up views, listeners and observers. The user picks an overall
 * rating from three icons and fills in three star rows, each of which stores its chosen index as
 * the tag of its row layout. Tapping confirm checks that all four choices exist and then sends
 * them through one of two view models, depending on which order was passed. Each view model's
 * result is observed; on success an event with code 5 is posted on EventBus and the screen closes.
 */
package com.quararia.icar.ui.insteadcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;
    /**
     * These view fields are filled by ButterKnife.bind in initView through the matching binding
     * class, so they are null until initView has run.
     */
    LinearLayout llClean;
    LinearLayout llAttitude;
    LinearLayout llFeel;
    ClickImageView ivLow;
    ClickImageView ivMid;
    ClickImageView ivHeight;
    TextView etComment;
    TextView tvNum;
    TextView tvConfirm;
    /**
     * At most one of these two orders is normally set, from the intent extras. Confirm checks
     * insteadCarOrder first, so if both are present, insteadCarOrder wins.
     */
    private InsteadCarOrder insteadCarOrder;
    /**
     * Text label of the chosen overall rating, sent on the insteadCarOrder path. It stays null
     * until an icon is tapped, and the confirm check relies on that.
     */
    private String comment;
    /**
     * Numeric form of the same choice, sent on the maintainOrder path: low is 2, mid is 1 and high
     * is 0, so a higher number means a worse rating.
     */
    private int comment1;
    private MaintainOrder maintainOrder;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluation);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);
        // Injection fills userViewModel and carViewModel, and it must run before initViewModel,
        // which calls methods on both.
        getDigger().inject(this);
        String insteadCarOrderStr = getIntent().getStringExtra("insteadCarOrder");
        // A missing or empty extra leaves the order null. A non-empty string that is not a JSON
        // object makes the parse throw.
        if (!Tool.isEmpty(insteadCarOrderStr)) {
            JsonObject object = new JsonParser().parse(insteadCarOrderStr).getAsJsonObject();
            Gson gson = new Gson();
            insteadCarOrder = gson.fromJson(object, InsteadCarOrder.class);
        }

        String maintainOrderStr = getIntent().getStringExtra("maintainOrder");
        if (!Tool.isEmpty(maintainOrderStr)) {
            JsonObject object = new JsonParser().parse(maintainOrderStr).getAsJsonObject();
            Gson gson = new Gson();
            maintainOrder = gson.fromJson(object, MaintainOrder.class);
        }

        // initListener and initViewModel both use the views bound above.
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each icon tap shows the tapped icon as active, resets the other two, and overwrites
            // both rating fields, so only the last tap counts.
            case R.id.iv_low:
                ivLow.setImageDrawable(getResources().getDrawable(R.drawable.comment01_active));
                ivMid.setImageDrawable(getResources().getDrawable(R.drawable.comment02));
                ivHeight.setImageDrawable(getResources().getDrawable(R.drawable.comment03));
                comment = "差评";
                comment1 = 2;
                break;
            case R.id.iv_mid:
                ivLow.setImageDrawable(getResources().getDrawable(R.drawable.comment01));
                ivMid.setImageDrawable(getResources().getDrawable(R.drawable.comment02_active));
                ivHeight.setImageDrawable(getResources().getDrawable(R.drawable.comment03));
                comment = "中评";
                comment1 = 1;
                break;
            case R.id.iv_height:
                ivLow.setImageDrawable(getResources().getDrawable(R.drawable.comment01));
                ivMid.setImageDrawable(getResources().getDrawable(R.drawable.comment02));
                ivHeight.setImageDrawable(getResources().getDrawable(R.drawable.comment03_active));
                comment = "好评";
                comment1 = 0;
                break;
            case R.id.tv_confirm:
                // Every rating is mandatory. A row's tag is still null until one of its stars has
                // been tapped, so any missing choice shows the same prompt and stops the submit.
                if (comment == null) {
                    showMessage("请帮我们点个评价吧");
                    return;
                }

                if (llClean.getTag() == null) {
                    showMessage("请帮我们点个评价吧");
                    return;
                }

                if (llAttitude.getTag() == null) {
                    showMessage("请帮我们点个评价吧");
                    return;
                }

                if (llFeel.getTag() == null) {
                    showMessage("请帮我们点个评价吧");
                    return;
                }

                // The two paths differ: the insteadCarOrder path sends the shop token and the text
                // label, while the maintainOrder path sends the numeric rating. If neither order
                // was passed, a confirm tap does nothing. The row tags were set as Integer by the
                // star listeners, so the casts hold.
                if (insteadCarOrder != null) {
                    userViewModel.evaluate(getMyAppliaction().getShopToken(), insteadCarOrder.getId(), comment, etComment.getText().toString().trim(), (Integer) llClean.getTag(), (Integer) llAttitude.getTag(), (Integer) llFeel.getTag());
                } else if (maintainOrder != null) {
                    carViewModel.evaluate(maintainOrder.getId(), comment1, etComment.getText().toString().trim(), (Integer) llClean.getTag(), (Integer) llAttitude.getTag(), (Integer) llFeel.getTag());
                }
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, getString(R.string.title_evaluation));
    }

    @Override
    public void initViewModel() {
        // The two view models report success with different codes: 10000 here and 0 below. Both
        // success branches post the same event code 5 and then finish.
        userViewModel.getEvaluateResult().observe(this, basicUserInfoRespose -> {
            //留评成功
            if (basicUserInfoRespose.getCode() == 10000) {
                showMessage("提交成功");
                EventBusMessage busMessage = new EventBusMessage();
                busMessage.setCode(5);
                EventBus.getDefault().post(busMessage);
                finish();
            } else {
                showMessage("提交评价失败了哦,请重试");
            }
        });

        carViewModel.getEvaluateOrderResult().observe(this,basicUserInfoRespose -> {
            //留评成功
            if (basicUserInfoRespose.getCode() == 0) {
                showMessage("提交成功");
                EventBusMessage busMessage = new EventBusMessage();
                busMessage.setCode(5);
                EventBus.getDefault().post(busMessage);
                finish();
            } else {
                showMessage("提交评价失败了哦,请重试");
            }
        });
    }

    @Override
    public void initListener() {
        ivLow.setOnClickListener(this);
        ivMid.setOnClickListener(this);
        ivHeight.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 140; for example, 12 characters
                // display as "12/140".
                tvNum.setText(etComment.getText().toString().length() + "/140");
            }
        });

        // Each of the three rows works the same way. Every child view carries a string tag holding
        // its index, and a tap stores that index as an Integer in the row layout's tag.
        List<View> cleans = Tool.getAllChildViews(llClean);
        for (View view : cleans) {
            view.setOnClickListener(v -> {
                // The tag is compared with each child's list position. For example, tapping the
                // child tagged "2" makes positions 0, 1 and 2 active and all later ones inactive,
                // so tags must match child order. A child without a numeric string tag would throw
                // here.
                int po = Integer.parseInt((String) v.getTag());
                llClean.setTag(po);
                for (int i = 0; i < cleans.size(); i++) {
                    if (i <= po) {
                        ((ImageView) cleans.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star_active));
                    } else {
                        ((ImageView) cleans.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star));
                    }
                }
            });

        }

        List<View> attitudes = Tool.getAllChildViews(llAttitude);
        for (View view : attitudes) {
            view.setOnClickListener(v -> {
                int po = Integer.parseInt((String) v.getTag());
                llAttitude.setTag(po);
                for (int i = 0; i < attitudes.size(); i++) {
                    if (i <= po) {
                        ((ImageView) attitudes.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star_active));
                    } else {
                        ((ImageView) attitudes.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star));
                    }
                }
            });

        }
        List<View> feels = Tool.getAllChildViews(llFeel);
        for (View view : feels) {
            view.setOnClickListener(v -> {
                int po = Integer.parseInt((String) v.getTag());
                llFeel.setTag(po);
                for (int i = 0; i < feels.size(); i++) {
                    if (i <= po) {
                        ((ImageView) feels.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star_active));
                    } else {
                        ((ImageView) feels.get(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_star));
                    }
                }
            });

        }

    }

    @Override
    public void initData() {

    }
}
