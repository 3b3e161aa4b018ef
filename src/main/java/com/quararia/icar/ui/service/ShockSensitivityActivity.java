/*
 * Lets the user choose one of three shock sensitivity levels for the default device and sends the
 * choice to it as a command. The level stored on the default device decides which of the three
 * check images is shown. A tap on another level's container stores that level in currentLevel and
 * calls sendBodaoCommand. When the view model's result arrives, code 0 writes currentLevel back to
 * the default device and closes the screen; any other code shows the response message.
 * currentLevel is the only state shared between the click handler and the observer.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CommandResult;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CommandViewModel;

import javax.inject.Inject;

public class ShockSensitivityActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @Inject
    CommandViewModel commandViewModel;

    @BindView(R.id.iv_hight)
    ImageView ivHight;
    @BindView(R.id.iv_mid)
    ImageView ivMid;
    @BindView(R.id.iv_low)
    ImageView ivLow;
    @BindView(R.id.container_shakeHight)
    ConstraintLayout shakeHight;
    @BindView(R.id.container_shakeMid)
    ConstraintLayout shakeMid;
    @BindView(R.id.container_shakeLow)
    ConstraintLayout shakeLow;

    /**
     * Holds the level string of the last command sent, one of "1", "2" or "3". It stays null until
     * the first tap that sends.
     */
    private String currentLevel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find the views. Injection must run
        // before initViewModel uses commandViewModel.
        setContentView(R.layout.activity_shock_sensitivity);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"震动敏感度");
        // Levels map 1 to ivHight, 2 to ivMid and 3 to ivLow. An empty value, or any other number,
        // leaves the images as the layout declares them. For example, a stored "2" shows only
        // ivMid.
        if(!Tool.isEmpty(getDeviceDefault().getShockSensibility())){
                int sensitivity = Integer.valueOf(getDeviceDefault().getShockSensibility());
                if (sensitivity == 1){
                    ivLow.setVisibility(View.GONE);
                    ivHight.setVisibility(View.VISIBLE);
                    ivMid.setVisibility(View.GONE);
                }else if (sensitivity == 2){
                    ivLow.setVisibility(View.GONE);
                    ivHight.setVisibility(View.GONE);
                    ivMid.setVisibility(View.VISIBLE);
                }else if (sensitivity == 3){
                    ivLow.setVisibility(View.VISIBLE);
                    ivHight.setVisibility(View.GONE);
                    ivMid.setVisibility(View.GONE);
                }
        }


    }

    @Override
    public void initViewModel() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active, and the registration is dropped when it is destroyed.
        commandViewModel.getSendBodaoCommandResult().observe(this, new Observer<BaseRespose<CommandResult>>() {
            @Override
            public void onChanged(BaseRespose<CommandResult> respose) {
                if (respose.getCode() == 0) {
                    // The device record is updated only after a successful reply. A failed command
                    // leaves the old level in place, both in the data and on screen.
                    getDeviceDefault().setShockSensibility(currentLevel);
                    if (currentLevel.equals("1")) {
                        ivLow.setVisibility(View.GONE);
                        ivHight.setVisibility(View.VISIBLE);
                        ivMid.setVisibility(View.GONE);
                    } else if (currentLevel.equals("2")) {
                        ivLow.setVisibility(View.GONE);
                        ivHight.setVisibility(View.GONE);
                        ivMid.setVisibility(View.VISIBLE);
                    } else if (currentLevel.equals("3")) {
                        ivLow.setVisibility(View.VISIBLE);
                        ivHight.setVisibility(View.GONE);
                        ivMid.setVisibility(View.GONE);
                    }
                    // finish follows the image update directly, so every successful command closes
                    // the screen.
                    finish();
                } else {
                    showMessage(respose.getMsg());
                }
            }
        });

    }

    @Override
    public void initListener() {
        shakeHight.setOnClickListener(this);
        shakeLow.setOnClickListener(this);
        shakeMid.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_shakeHight:
                // Tapping the level that is already shown sends nothing. For example, with ivMid
                // showing, a tap on container_shakeMid returns here, while a tap on
                // container_shakeHight sets currentLevel to "1" and sends the device id with "14"
                // and "1".
                if (ivHight.getVisibility() == View.VISIBLE) {
                    return;
                }
                // currentLevel is set before the send so the observer can read which level the
                // reply belongs to.
                currentLevel = "1";
                // The images change only on a successful reply. Until then the old level stays
                // shown, so tapping the same new level again sends the command again.
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "14", "1");
                break;
            case R.id.container_shakeLow:
                if (ivLow.getVisibility() == View.VISIBLE) {
                    return;
                }
                currentLevel = "3";
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "14", "3");
                break;
            case R.id.container_shakeMid:
                if (ivMid.getVisibility() == View.VISIBLE) {
                    return;
                }
                currentLevel = "2";
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(), "14", "2");
                break;
            default:
                break;
        }
    }
}
