/*
 * Shows a vehicle's status (cabin and outside temperature, mileage, fuel band, door and sunroof
 * locks, engine state, gear, speed, battery voltage) and lets the user send remote commands or
 * schedule a delayed start. onCreateView binds the views, then subscribes observer to the status
 * request and cmdObserver to a command request on the injected AoDuoViewModel, tying both to the
 * fragment's lifecycle. The command buttons go through click, which stores the command label and
 * code in the shared fields currentCmdDesc and type before a NormalDialog asks for confirmation.
 * The pre dialog edits a minute count and, after a second confirmation, calls appointStart, whose
 * result goes to appintObserver. The normalDialog field always holds the dialog created by the
 * latest showNormalDialog call, and the button callbacks dismiss it through that field.
 */
package com.quararia.icar.ui.home;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.quararia.icar.R;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import javax.inject.Inject;

public class CarControlFragment extends BaseFragment {
    /**
     * Filled by CarControlFragment_MembersInjector. onCreateView uses it at once, so injection has
     * to finish before the view is created.
     */
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @BindView(R.id.tv_temp_in)
    TextView tvTempIn;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_temp_out)
    TextView tvTempOut;
    @BindView(R.id.iv_oil)
    ImageView ivOil;
    @BindView(R.id.iv1)
    ImageView doorLock1;
    @BindView(R.id.iv2)
    ImageView doorLock2;
    @BindView(R.id.iv3)
    ImageView doorLock3;
    @BindView(R.id.iv4)
    ImageView doorLock4;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_engine)
    TextView tvEngine;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv5)
    ImageView iv5;

    @Inject
    DeviceViewModel deviceViewModel;

    /**
     * A response code of 0 counts as success and shows currentCmdDesc with the success suffix. Any
     * other code shows the message from the response.
     */
    Observer cmdObserver = new Observer<BaseRespose<String>>() {
        @Override
        public void onChanged(BaseRespose<String> response) {
            if (response.getCode() == 0) {
                showMessage(currentCmdDesc + "发送成功");
            } else {
                showMessage(response.getMsg());
            }
        }
    };

    /**
     * Set by click before the confirmation dialog opens. Both the dialog text and cmdObserver's
     * success message read it.
     */
    String currentCmdDesc;
    /**
     * Replaced on every showNormalDialog call. Button callbacks dismiss whatever dialog this field
     * holds when they run.
     */
    NormalDialog normalDialog;

    /**
     * Renders a status response onto the bound views. A nonzero response code leaves every view
     * unchanged.
     */
    Observer observer = new Observer<BaseRespose<AoduoCarStatus>>() {
        @Override
        public void onChanged(BaseRespose<AoduoCarStatus> response) {
            if (response.getCode() == 0) {
                AoduoCarStatus carStatus = response.getData();
                // TextUtils.isEmpty is true for both null and "", so after this substitution the
                // value is never null. The null check that follows therefore always passes and the
                // view always shows either a value or the "- -" placeholder.
                if (TextUtils.isEmpty(carStatus.getTemp_in())) {
                    carStatus.setTemp_in("- -");
                }
                if (carStatus.getTemp_in() != null) {
                    // getSpannableString1 makes the part before the newline large and bold and the
                    // unit after it small. For example, "22\n" plus the unit puts "22" at 20dp.
                    tvTempIn.setText(getSpannableString1(carStatus.getTemp_in() + "\n摄氏度", R.color.black, R.color.black, 0));
                }
                if (TextUtils.isEmpty(carStatus.getTemp_out())) {
                    carStatus.setTemp_out("- -");
                }
                if (carStatus.getTemp_out() != null) {
                    tvTempOut.setText(getSpannableString1(carStatus.getTemp_out() + "\n摄氏度", R.color.black, R.color.black, 0));
                }
                // Mileage gets no placeholder. A null value leaves the previous text in place.
                if (carStatus.getMileage() != null) {
                    tvMileage.setText(getSpannableString1(carStatus.getMileage() + "\n公里", R.color.black, R.color.black, 0));
                }
                // Everything from here through the battery voltage sits inside this check, so
                // doors, sunroof, engine, gear, speed and voltage update only when an oil value is
                // present.
                if (carStatus.getOil() != null) {
                    // The parsed value picks one of four icons in bands of 25. For example, 24
                    // gives fuel_1, 25 gives fuel_2, 74 gives fuel_3, and 75 or more gives fuel_4.
                    // Negative numbers fall into the first band.
                    int oil = Integer.valueOf(carStatus.getOil());
                    if (oil < 25) {
                        ivOil.setImageResource(R.drawable.fuel_1);
                    } else if (oil >= 25 && oil < 50) {
                        ivOil.setImageResource(R.drawable.fuel_2);
                    } else if (oil >= 50 && oil < 75) {
                        ivOil.setImageResource(R.drawable.fuel_3);
                    } else {
                        ivOil.setImageResource(R.drawable.fuel_4);
                    }
                    //doorLock1:左前门 doorLock2:右前门 doorLock3:左后门 doorLock4:右后门
                    if (carStatus.getDoor().getLf() == 0) {
                        // For each door, 0 shows the lock_door icon and any other value shows
                        // unlock_door.
                        doorLock1.setImageResource(R.drawable.lock_door);
                    } else {
                        doorLock1.setImageResource(R.drawable.unlock_door);
                    }
                    if (carStatus.getDoor().getRf() == 0) {
                        doorLock2.setImageResource(R.drawable.lock_door);
                    } else {
                        doorLock2.setImageResource(R.drawable.unlock_door);
                    }

                    if (carStatus.getDoor().getLr() == 0) {
                        doorLock3.setImageResource(R.drawable.lock_door);
                    } else {
                        doorLock3.setImageResource(R.drawable.unlock_door);
                    }

                    if (carStatus.getDoor().getRr() == 0) {
                        doorLock4.setImageResource(R.drawable.lock_door);
                    } else {
                        doorLock4.setImageResource(R.drawable.unlock_door);
                    }
                    //天窗
                    if (carStatus.getWindow().getSr() == 0) {
                        // The sunroof reuses the door icons: getSr() of 0 shows lock_door,
                        // anything else shows unlock_door.
                        iv5.setImageResource(R.drawable.lock_door);
                    } else {
                        iv5.setImageResource(R.drawable.unlock_door);
                    }
                    //发动机状态 0:OFF  1:Acc  2:ON  3:Start
                    if (carStatus.getEngine() == 0) {
                        // An engine value outside 0..3 matches no branch, so tvEngine keeps its
                        // previous text.
                        tvEngine.setText(getSpannableString("发动机\n" + "OFF", R.color.black1, R.color.green2, 0));
                    } else if (carStatus.getEngine() == 1) {
                        tvEngine.setText(getSpannableString("发动机\n" + "ACC", R.color.black1, R.color.green2, 0));
                    } else if (carStatus.getEngine() == 2) {
                        tvEngine.setText(getSpannableString("发动机\n" + "ON", R.color.black1, R.color.green2, 0));
                    } else if (carStatus.getEngine() == 3) {
                        tvEngine.setText(getSpannableString("发动机\n" + "Start", R.color.black1, R.color.green2, 0));
                    }
                    // getSpannableString styles the label before the newline at 15dp in firstColor
                    // and the value after it bold at 20dp in secondColor.
                    tvLevel.setText(getSpannableString("挡位\n" + carStatus.getGear(), R.color.black1, R.color.black, 0));

                    String speed = "速度\n" + carStatus.getSpeed() + "km/h";
                    SpannableString styledText1 = getSpannableString(speed, R.color.black1,  R.color.black, 0);
                    // The 13dp span runs from the first 'k' to the end to shrink the unit. For
                    // "速度\n60km/h", indexOf("k") is 5, so the span covers indices 5..9, which is
                    // "km/h".
                    AbsoluteSizeSpan textSizeSpan1 = new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(), 13));
                    styledText1.setSpan(textSizeSpan1, speed.indexOf("k"), speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSpeed.setText(styledText1);

                    String bat = "电瓶电压\n" + carStatus.getBat() + "v";
                    SpannableString styledText2 = getSpannableString(bat, R.color.black1, R.color.black, 0);
                    // The same size span object is applied again, here from the first 'v' to the
                    // end. For "电瓶电压\n12.5v", that is index 9 to 10, covering only the "v".
                    styledText2.setSpan(textSizeSpan1, bat.indexOf("v"), bat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvVoltage.setText(styledText2);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before the observe calls, because the observers write to the bound
        // views.
        View v = inflater.inflate(R.layout.fragment_car_control, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The first status request uses id 0 and the command request uses (0, 0). Later refreshes
        // in onHiddenChanged pass the default device's id.
        aoDuoViewModel.getAoduoCarStauts(0).observe(this, observer);
        aoDuoViewModel.sendCmd(0, 0).observe(this, cmdObserver);
        return v;
    }

    /**
     * str must contain "\n": with none, indexOf returns -1 and setSpan rejects the negative start.
     * Bold starts at the newline regardless of typewConfigValue. typewConfigValue shifts only
     * where the second colour and the 20dp size begin; every caller passes 0, so both start at the
     * newline.
     */
    public SpannableString getSpannableString(String str, int firstColor, int secondColor, int typewConfigValue) {
        StyleSpan price1 = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan priceSize1 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 15));
        AbsoluteSizeSpan priceSize2 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 20));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(secondColor));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(firstColor));
        SpannableString styledText1 = new SpannableString(str);
        styledText1.setSpan(colorSpan1, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(price1, str.indexOf("\n"), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(priceSize1, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(colorSpan2, str.indexOf("\n") + typewConfigValue, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(priceSize2, str.indexOf("\n") + typewConfigValue, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText1;
    }

    /**
     * Mirrors getSpannableString with the emphasis reversed. The text before the newline is bold,
     * in firstColor, at 20dp, and the text after it is in secondColor at 13dp. For "25\n公里", "25"
     * is large and bold and "公里" is small.
     */
    public SpannableString getSpannableString1(String str, int firstColor, int secondColor, int typewConfigValue) {
        StyleSpan price1 = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan priceSize1 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 13));
        AbsoluteSizeSpan priceSize2 = new AbsoluteSizeSpan(Tool.dip2px(getActivity(), 20));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(secondColor));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(firstColor));
        SpannableString styledText1 = new SpannableString(str);
        styledText1.setSpan(colorSpan1, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(price1, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(priceSize2, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(colorSpan2, str.indexOf("\n") + typewConfigValue, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText1.setSpan(priceSize1, str.indexOf("\n") + typewConfigValue, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The confirmation lambda in click reads this command code when the user confirms, not when
     * the dialog opens. click sets it together with currentCmdDesc on every command button.
     */
    int type = 0;

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_open, R.id.tv_close, R.id.tv_windowDown, R.id.tv_windowUp,
            R.id.tv_trunk_toggle, R.id.tv_search, R.id.tv_pre, R.id.tv_break_rule})
    public void click(View view) {
        // tv_pre and tv_break_rule return early, so only the eight command buttons reach the
        // confirmation dialog below.
        switch (view.getId()) {
            case R.id.tv_start:
                currentCmdDesc = "启动指令";
                type = 3;
                break;
            case R.id.tv_stop:
                currentCmdDesc = "熄火指令";
                type = 4;
                break;
            case R.id.tv_open:
                currentCmdDesc = "开锁指令";
                type = 2;
                break;
            case R.id.tv_close:
                currentCmdDesc = "锁车指令";
                type = 1;
                break;
            case R.id.tv_windowDown:
                currentCmdDesc = "降窗指令";
                type = 7;
                break;
            case R.id.tv_windowUp:
                currentCmdDesc = "升窗指令";
                type = 6;
                break;
            case R.id.tv_trunk_toggle:
                currentCmdDesc = "开后尾箱指令";
                type = 8;
                break;
            case R.id.tv_search:
                currentCmdDesc = "寻车指令";
                type = 5;
                break;
            case R.id.tv_pre:
                pre();
                return;
            case R.id.tv_break_rule:
                startActivity(new Intent(getActivity(), BreakRuleActivity.class));
                return;
        }
        // The first listener only closes the dialog. The second closes it and sends type for the
        // default device. With no default device, nothing is sent and no message appears.
        showNormalDialog(true, "提示", "是否确认发送" + currentCmdDesc, () -> {
            normalDialog.dismiss();
        }, () -> {
            normalDialog.dismiss();
            if (getDeviceDefault() != null) {
                aoDuoViewModel.sendCmd(getDeviceDefault().getId().intValue(), type);
            }
        });
    }

    /**
     * Views of the most recent pre dialog, reassigned each time pre runs. The dialog's listeners
     * read tvMinute through this field.
     */
    ImageView plus;
    ImageView sub;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvMinute;

    /**
     * The minute count exists only as tvMinute's text and is parsed again on every tap. Confirming
     * closes this dialog, shows a NormalDialog stating the minutes, and on a second confirmation
     * calls appointStart with the parsed count, routing the result to appintObserver.
     */
    private void pre() {
        Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_obd_watching, null, false);
        plus = (ImageView) rootView.findViewById(R.id.iv_plus1);
        sub = (ImageView) rootView.findViewById(R.id.iv_sub1);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        tvMinute = (TextView) rootView.findViewById(R.id.tv_minute);
        plus.setOnClickListener(view -> {
            // plus has no upper bound. For example, 9 becomes 10.
            tvMinute.setText(Integer.valueOf(tvMinute.getText().toString()) + 1 + "");
        });
        sub.setOnClickListener(view -> {
            // sub stops at zero: 1 becomes 0, and 0 stays 0.
            if (Integer.valueOf(tvMinute.getText().toString()) != 0) {
                tvMinute.setText(Integer.valueOf(tvMinute.getText().toString()) - 1 + "");
            }
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            showNormalDialog(true, "提示", "车辆将在" + tvMinute.getText().toString() + "分钟定时结束后启动", new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    normalDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    normalDialog.dismiss();
                    if (getDeviceDefault() != null) {
                        // Observed with the fragment as lifecycle owner, so the result is
                        // delivered only while the fragment is active.
                        aoDuoViewModel.appointStart(getDeviceDefault().getId().intValue(), Integer.valueOf(tvMinute.getText().toString())).observe(CarControlFragment.this,
                                appintObserver);
                    }
                }
            });
        });
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * isStyle controls whether the title is shown. The dialog bounces in from the top and slides
     * out at the bottom. Assigning normalDialog before show lets the passed listeners dismiss this
     * exact instance.
     */
    public void showNormalDialog(boolean isStyle, String title, String content, OnBtnClickL onBtnClickL1, OnBtnClickL onBtnClickL2) {
        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();
        normalDialog = new NormalDialog(getContext());
        normalDialog.content(content)
                .title(title)
                .style(1)
                .showAnim(bas_in)
                .cornerRadius(8)
                .isTitleShow(isStyle)
                .dismissAnim(bas_out)
                .setOnBtnClickL(onBtnClickL1, onBtnClickL2);
        normalDialog.show();
    }

    /**
     * Same code-0 success rule as cmdObserver, but with a fixed success text for a scheduled
     * start.
     */
    Observer appintObserver = new Observer<BaseRespose<String>>() {
        @Override
        public void onChanged(BaseRespose<String> response) {
            if (response.getCode() == 0) {
                showMessage("预约成功");
            } else {
                showMessage(response.getMsg());
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This refreshes the status when the fragment is shown again after being hidden. The
        // returned value is not observed here; only the subscription made in onCreateView renders
        // status.
        if (!hidden) {
            if (getDeviceDefault() != null) {
                aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue());
            }
        }
        super.onHiddenChanged(hidden);
    }
}
