/*
 * Shows a car's live status on one screen and sends remote commands to it through AoDuoViewModel.
 * initView injects the view models, requests status for the default device and requests it again
 * on pull-to-refresh. The observer then paints temperatures, mileage, fuel, doors, windows, locks,
 * trunk, engine, gear, speed and voltage using the two span helpers. click maps a button id to a
 * command type and description kept in fields, then asks for confirmation through showNormalDialog
 * before calling sendCmd. pre opens a minute picker whose confirmed value goes to appointStart,
 * with the result reported by appintObserver.
 */
package com.quararia.icar.ui.home;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import javax.inject.Inject;

public class PhoneControlActivity extends BaseActivity {
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @Inject
    DeviceViewModel deviceViewModel;

    /**
     * Status widgets that the observer rewrites on each successful status response.
     */
    SmartRefreshLayout smartRefreshLayout;
    TextView tvTempIn;
    TextView tvTempOut;
    TextView tvMileage;
    TextView tvEngine;
    TextView tvLevel;
    TextView tvSpeed;
    TextView tvVoltage;
    ImageView ivDoor1;
    ImageView ivDoor2;
    ImageView ivDoor3;
    ImageView ivDoor4;
    ImageView doorLock1;
    ImageView doorLock2;
    ImageView doorLock3;
    ImageView doorLock4;
    ImageView iv5;
    ImageView ivOil;
    ImageView ivTrunk;

    /**
     * Holds only the most recently shown confirmation dialog; showNormalDialog replaces it on
     * every call, and every button callback in this class dismisses through this field.
     */
    NormalDialog normalDialog;
    /**
     * Controls of the minute picker, reassigned to the newly inflated dialog's views on each pre()
     * call.
     */
    ImageView plus;
    ImageView sub;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvMinute;

    /**
     * Description of the pending command, set by click and used both in the confirmation text and
     * in cmdObserver's success message.
     */
    String currentCmdDesc;

    /**
     * A zero code counts as success and shows the pending description plus a success suffix; any
     * other code shows the server's message instead.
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


    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and injection has to precede the first aoDuoViewModel call below.
        setContentView(R.layout.activity_phone_control);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        // Only pull-to-refresh is enabled; each refresh requests the default device's status again
        // and feeds the same observer, which ends the refresh animation.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(v -> {
            aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue()).observe(this, observer);
        });
        initTitleBar(true, true, "手机控车");

        aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue()).observe(
                this, observer);

        // Registers cmdObserver on the LiveData returned for device 0 and type 0; the confirm
        // handler in click calls sendCmd without observing what it returns.
        aoDuoViewModel.sendCmd(0L, 0).observe(
                this, cmdObserver);

    }


    Observer observer = new Observer<BaseRespose<AoduoCarStatus>>() {
        @Override
        public void onChanged(BaseRespose<AoduoCarStatus> response) {

            // Called before the code is checked, so the refresh indicator also stops on failures;
            // a non-zero code leaves every widget as it was.
            smartRefreshLayout.finishRefresh();

            if (response.getCode() == 0) {
                AoduoCarStatus aoduoCarStatus = response.getData();

                // Empty or null temperatures become a dash placeholder before formatting, so the
                // value line is never blank.
                if(TextUtils.isEmpty(aoduoCarStatus.getTemp_in())) {
                    aoduoCarStatus.setTemp_in("- -");
                }
                if (aoduoCarStatus.getTemp_in() != null)
                    tvTempIn.setText(getSpannableString1(aoduoCarStatus.getTemp_in() + "\n摄氏度",

                            R.color.black, R.color.black, 0));


                if(TextUtils.isEmpty(aoduoCarStatus.getTemp_out())) {
                    aoduoCarStatus.setTemp_out("- -");
                }
                if (aoduoCarStatus.getTemp_out() != null)
                    tvTempOut.setText(getSpannableString1(aoduoCarStatus.getTemp_out() + "\n摄氏度",

                            R.color.black, R.color.black, 0));


                // A null mileage leaves the previous text in place.
                if (aoduoCarStatus.getMileage() != null
                        )
                    tvMileage.setText(getSpannableString1(aoduoCarStatus.getMileage() + "\n公里",
                            R.color.black, R.color.black, 0));

                // Every fuel, door, window, lock, trunk, engine, gear, speed and voltage update
                // sits inside this block, so an empty oil value skips them all; a non-numeric one
                // throws NumberFormatException from Integer.valueOf.
                if (!TextUtils.isEmpty(aoduoCarStatus.getOil())) {

                    int oil = Integer.valueOf(aoduoCarStatus.getOil());
                    // Quartile buckets: below 25 is fuel_1, 25 to 49 is fuel_2, 50 to 74 is
                    // fuel_3, and 75 or more is fuel_4; for example, an oil value of 60 selects
                    // fuel_3.
                    if (oil < 25) {
                        ivOil.setImageResource(R.drawable.fuel_1);
                    } else if (oil >= 25 && oil < 50) {
                        ivOil.setImageResource(R.drawable.fuel_2);
                    } else if (oil >= 50 && oil < 75) {
                        ivOil.setImageResource(R.drawable.fuel_3);
                    } else {
                        ivOil.setImageResource(R.drawable.fuel_4);
                    }
                    // Each corner picks one of four images from its door and window values: zero
                    // gives the d0 or w0 form and any non-zero value gives d1 or w1. For example,
                    // door 1 with window 0 gives car_lf_d1w0, and the same pattern repeats for rf,
                    // lr and rr.
                    if (aoduoCarStatus.getDoor().getLf() == 0 && aoduoCarStatus.getWindow().getLf() == 0) {
                        ivDoor1.setImageResource(R.drawable.car_lf_d0w0);
                    } else if (aoduoCarStatus.getDoor().getLf() != 0 && aoduoCarStatus.getWindow().getLf() == 0) {
                        ivDoor1.setImageResource(R.drawable.car_lf_d1w0);
                    } else if (aoduoCarStatus.getDoor().getLf() == 0 && aoduoCarStatus.getWindow().getLf() != 0) {
                        ivDoor1.setImageResource(R.drawable.car_lf_d0w1);
                    } else {
                        ivDoor1.setImageResource(R.drawable.car_lf_d1w1);
                    }
                    if (aoduoCarStatus.getDoor().getRf() == 0 && aoduoCarStatus.getWindow().getRf() == 0) {
                        ivDoor2.setImageResource(R.drawable.car_rf_d0w0);
                    } else if (aoduoCarStatus.getDoor().getRf() != 0 && aoduoCarStatus.getWindow().getRf() == 0) {
                        ivDoor2.setImageResource(R.drawable.car_rf_d1w0);
                    } else if (aoduoCarStatus.getDoor().getRf() == 0 && aoduoCarStatus.getWindow().getRf() != 0) {
                        ivDoor2.setImageResource(R.drawable.car_rf_d0w1);
                    } else {
                        ivDoor2.setImageResource(R.drawable.car_rf_d1w1);
                    }
                    if (aoduoCarStatus.getDoor().getLr() == 0 && aoduoCarStatus.getWindow().getLr() == 0) {
                        ivDoor3.setImageResource(R.drawable.car_lr_d0w0);
                    } else if (aoduoCarStatus.getDoor().getLr() != 0 && aoduoCarStatus.getWindow().getLr() == 0) {
                        ivDoor3.setImageResource(R.drawable.car_lr_d1w0);
                    } else if (aoduoCarStatus.getDoor().getLr() == 0 && aoduoCarStatus.getWindow().getLr() != 0) {
                        ivDoor3.setImageResource(R.drawable.car_lr_d0w1);
                    } else {
                        ivDoor3.setImageResource(R.drawable.car_lr_d1w1);
                    }
                    if (aoduoCarStatus.getDoor().getRr() == 0 && aoduoCarStatus.getWindow().getRr() == 0) {
                        ivDoor4.setImageResource(R.drawable.car_rr_d0w0);
                    } else if (aoduoCarStatus.getDoor().getRr() != 0 && aoduoCarStatus.getWindow().getRr() == 0) {
                        ivDoor4.setImageResource(R.drawable.car_rr_d1w0);
                    } else if (aoduoCarStatus.getDoor().getRr() == 0 && aoduoCarStatus.getWindow().getRr() != 0) {
                        ivDoor4.setImageResource(R.drawable.car_rr_d0w1);
                    } else {
                        ivDoor4.setImageResource(R.drawable.car_rr_d1w1);
                    }


                    // A lock value of zero shows the locked icon and anything else the unlocked
                    // icon; iv5 below uses the window's Sr value the same way.
                    if (aoduoCarStatus.getLock().getLf() == 0) {
                        doorLock1.setImageResource(R.drawable.status_locked);
                    } else {
                        doorLock1.setImageResource(R.drawable.status_unlocked);
                    }

                    if (aoduoCarStatus.getLock().getRf() == 0) {
                        doorLock2.setImageResource(R.drawable.status_locked);
                    } else {
                        doorLock2.setImageResource(R.drawable.status_unlocked);
                    }
                    if (aoduoCarStatus.getLock().getLr() == 0) {
                        doorLock3.setImageResource(R.drawable.status_locked);
                    } else {
                        doorLock3.setImageResource(R.drawable.status_unlocked);
                    }
                    if (aoduoCarStatus.getLock().getRr() == 0) {
                        doorLock4.setImageResource(R.drawable.status_locked);
                    } else {
                        doorLock4.setImageResource(R.drawable.status_unlocked);
                    }
                    if (aoduoCarStatus.getWindow().getSr() == 0) {
                        iv5.setImageResource(R.drawable.status_locked);
                    } else {
                        iv5.setImageResource(R.drawable.status_unlocked);
                    }

                    // A trunk value of zero shows the closed image, and any other value shows the
                    // open one.
                    if (aoduoCarStatus.getDoor().getTrunk() == 0) {
                        ivTrunk.setImageResource(R.drawable.car_trunk_close);
                    } else {
                        ivTrunk.setImageResource(R.drawable.car_trunk_open);
                    }

                    // Engine codes 0 to 3 map to OFF, ACC, ON and Start; any other value leaves
                    // tvEngine unchanged.
                    if (aoduoCarStatus.getEngine() == 0) {
                        tvEngine.setText(getSpannableString("发动机\nOFF",
                                R.color.black1, R.color.green2, 0));

                    } else if (aoduoCarStatus.getEngine() == 1) {
                        tvEngine.setText(getSpannableString("发动机\nACC",
                                R.color.black1, R.color.green2, 0));

                    } else if (aoduoCarStatus.getEngine() == 2) {
                        tvEngine.setText(getSpannableString("发动机\nON",
                                R.color.black1, R.color.green2, 0));

                    } else if (aoduoCarStatus.getEngine() == 3) {
                        tvEngine.setText(getSpannableString("发动机\nStart",
                                R.color.black1, R.color.green2, 0));

                    }

                    // The gear is appended as is, so a null gear is shown as the text null through
                    // string concatenation.
                    tvLevel.setText(getSpannableString("挡位\n" + aoduoCarStatus.getGear(),
                            R.color.black1, R.color.black, 0));



                    // The value line is built at 20dp by getSpannableString, then a 13dp span runs
                    // from the first 'k' to the end to cover the unit. For speed 60, a
                    // two-character label, newline and 60km/h put 'k' at index 5, so the span
                    // covers 5 to 9.
                    String speed = "速度\n" + aoduoCarStatus.getSpeed()+"km/h";
                    SpannableString spannableString=getSpannableString(
                            speed,
                            R.color.black1, R.color.black, 0);

                    AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(),13));
                    spannableString.setSpan(sizeSpan,speed.indexOf("k"),speed.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSpeed.setText(spannableString);


                    // The same sizeSpan object marks the unit from the first 'v'. With bat 12.6, a
                    // four-character label, newline and 12.6v put 'v' at index 9, so the span
                    // covers 9 to 10.
                    String vol = "电瓶电压\n" + aoduoCarStatus.getBat()+"v";

                    SpannableString spannableString2=getSpannableString(
                            vol,
                            R.color.black1, R.color.black, 0);

                    spannableString2.setSpan(sizeSpan,vol.indexOf("v"),vol.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvVoltage.setText(spannableString2);


                }

            }
        }
    };


    /**
     * Formats two-line text: the part before the first newline gets firstColorId at 15dp, and the
     * part from the newline plus offset gets secondColorId at 20dp, while bold starts at the
     * newline itself and ignores offset. For a two-character label, a newline and D, the newline
     * sits at index 2, so the label spans 0 to 2 and the value spans 2 to 4. Text without a
     * newline makes indexOf return -1, and setSpan then throws.
     */
    public SpannableString getSpannableString(String text, int firstColorId, int secondColorId, int offset) {

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(Tool.dip2px(this, 15));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(Tool.dip2px(this, 20));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(secondColorId));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(firstColorId));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(foregroundColorSpan1, 0, text.indexOf("\n"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, text.indexOf("\n"), text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan1, 0, text.indexOf("\n"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, text.indexOf("\n") + offset, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, text.indexOf("\n") + offset, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Reverses the emphasis of getSpannableString: the first line is bold, 20dp and firstColorId,
     * and the rest, from the newline plus offset, is 13dp in secondColorId. Callers pass a number
     * followed by a unit line, so the number shows large and the unit small, and the same newline
     * requirement applies.
     */
    public SpannableString getSpannableString1(String text, int firstColorId, int secondColorId, int offset) {

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(Tool.dip2px(this, 13));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(Tool.dip2px(this, 20));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(secondColorId));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(firstColorId));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(foregroundColorSpan1, 0, text.indexOf("\n"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, text.indexOf("\n"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 0, text.indexOf("\n"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, text.indexOf("\n") + offset, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan1, text.indexOf("\n") + offset, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Command code chosen by click; the confirm lambda reads this field when its button is
     * pressed, not when the dialog opens.
     */
    int type = 0;

    /**
     * Button ids map to command codes: open 2, close 1, window up 6, window down 7, start 3, stop
     * 4, search 5 and trunk 8. tv_pre and tv_break_rule return before any confirmation, and any
     * other id reaches the dialog with the description and type left by the previous click.
     */
    public void click(View view) {
        switch (view.getId()) {

            case R.id.tv_open:
                currentCmdDesc="开锁指令";
                type = 2;
                break;
            case R.id.tv_close:
                currentCmdDesc="锁车指令";
                type = 1;
                break;
            case R.id.tv_windowUp:
                currentCmdDesc="升窗指令";
                type = 6;
                break;
            case R.id.tv_windowDown:
                currentCmdDesc="降窗指令";
                type = 7;
                break;
            case R.id.tv_start:
                currentCmdDesc="启动指令";
                type = 3;
                break;
            case R.id.tv_stop:
                currentCmdDesc="熄火指令";
                type = 4;
                break;
            case R.id.tv_search:
                currentCmdDesc="寻车指令";
                type = 5;
                break;
            case R.id.tv_trunk_toggle:
                currentCmdDesc="开后尾箱指令";
                type = 8;
                break;
            case R.id.tv_pre:
                pre();
                return;
            case R.id.tv_break_rule:
                startActivity(new Intent(this, BreakRuleActivity.class));
                return;
        }


        // The first button only dismisses, while the second dismisses and sends the stored type
        // for the default device.
        showNormalDialog(true, "提示", "是否确认发送" + currentCmdDesc, () -> {
            normalDialog.dismiss();
        }, () -> {
            normalDialog.dismiss();
            aoDuoViewModel.sendCmd(getDeviceDefault().getId().intValue(), type);

        });
    }

    /**
     * Applies the same success rule as cmdObserver, but to the result of appointStart.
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

    /**
     * Builds a minute picker from dialog_obd_watching, where plus adds one with no upper bound and
     * sub stops at zero. Confirm closes the picker, asks for confirmation with the chosen minutes,
     * and only then calls appointStart with the value read from tvMinute at that moment.
     */
    private void pre() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_obd_watching, null, false);
        plus = (ImageView) view.findViewById(R.id.iv_plus1);
        sub = (ImageView) view.findViewById(R.id.iv_sub1);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvMinute = (TextView) view.findViewById(R.id.tv_minute);

        plus.setOnClickListener(v -> {
            // The counter lives only in tvMinute's text and is parsed on every tap, so the
            // layout's initial text must be an integer.
            tvMinute.setText("" + (Integer.valueOf(tvMinute.getText().toString()) + 1));
        });
        sub.setOnClickListener(v -> {
            if (Integer.valueOf(tvMinute.getText().toString()) != 0) {
                tvMinute.setText("" + (Integer.valueOf(tvMinute.getText().toString()) - 1));
            }
        });

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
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

                    // PhoneControlActivity.this is needed because this refers to the anonymous
                    // listener here; each confirm adds another observation of the LiveData that
                    // appointStart returns.
                    aoDuoViewModel.appointStart(getDeviceDefault().getId().intValue(), Integer.valueOf(tvMinute.getText().toString())).observe(PhoneControlActivity.this, appintObserver);
                }
            });
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * isTwoBtn only toggles the title, and the style is always STYLE_TWO with both callbacks. Each
     * call creates a new dialog and stores it in normalDialog, which the callers' lambdas dismiss.
     */
    public void showNormalDialog(boolean isTwoBtn, String title, String content, OnBtnClickL onBtnClickL, OnBtnClickL onBtnClickL2) {
        final BounceTopEnter mBasIn = new BounceTopEnter();
        final SlideBottomExit mBasOut = new SlideBottomExit();


        normalDialog = new NormalDialog(this);
        normalDialog.content(content)
                .title(title)
                .style(NormalDialog.STYLE_TWO)
                .showAnim(mBasIn)
                .cornerRadius(8f)
                .isTitleShow(isTwoBtn)
                .dismissAnim(mBasOut)
                .setOnBtnClickL(
                        onBtnClickL,
                        onBtnClickL2);
        normalDialog.show();
    }
}
