/*
 * Lets the user pick one of three levels for the default device's sensitivity setting, with the
 * current level shown by which of three marker images is visible. initView inflates the layout,
 * binds the views, injects the view model, draws the stored level, wires the three containers'
 * clicks and subscribes to command results. That order matters because initUI and initListener use
 * the bound views and initViewModel uses the injected view model. A click records the chosen level
 * in currentLevel and sends it through commandViewModel. Only when the observed response has code
 * 0 is the level written to the default device, the markers updated and the screen closed.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CommandResult;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CommandViewModel;

import javax.inject.Inject;

public class SensitivityActivity extends BaseActivity implements View.OnClickListener,InitInterface {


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
    // Level sent with the last command ("1" high, "2" mid, "3" low), stored once the command succeeds
    private String currentLevel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sensitivity);
        unbinder = butterknife.ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();

    }

    @Inject
    CommandViewModel commandViewModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.container_shakeHight:
                // Tapping the level already marked as current returns early, so no command is sent
                // for an unchanged level.
                if (ivHight.getVisibility() == View.VISIBLE){
                    return;
                }
                // currentLevel is set before sending so the result observer knows which level the
                // response refers to; a second click before a reply overwrites it.
                currentLevel = "1";
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(),"13","1");

                break;
            case R.id.container_shakeMid:
                if (ivMid.getVisibility() == View.VISIBLE){
                    return;
                }
                currentLevel = "2";
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(),"13","2");

                break;
            case R.id.container_shakeLow:
                if (ivLow.getVisibility() == View.VISIBLE){
                    return;
                }

                currentLevel = "3";
                commandViewModel.sendBodaoCommand(getDeviceDefault().getId().intValue(),"13","3");

                break;

            default:
                break;
        }

    }


    @Override
    public void initData() {
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "碰撞敏感度");
        // With no stored sensibility, all three markers keep the visibility given by the layout.
        if(Tool.isEmpty(getDeviceDefault().getSensibility())) return;

        // The stored string must parse as an integer; values other than 1, 2 or 3 leave the
        // markers untouched. For example, "2" shows only ivMid and hides the other two.
        Integer sensivity = Integer.valueOf(getDeviceDefault().getSensibility());
        if (sensivity == 1){
            ivHight.setVisibility(View.VISIBLE);
            ivLow.setVisibility(View.GONE);
            ivMid.setVisibility(View.GONE);
        }else if (sensivity == 2){
            ivHight.setVisibility(View.GONE);
            ivLow.setVisibility(View.GONE);
            ivMid.setVisibility(View.VISIBLE);
        }else if (sensivity == 3){
            ivHight.setVisibility(View.GONE);
            ivLow.setVisibility(View.VISIBLE);
            ivMid.setVisibility(View.GONE);
        }


    }

    @Override
    public void initViewModel() {
        // Observing with this activity as lifecycle owner ties delivery to the screen's lifecycle;
        // a response with any non-zero code is ignored, leaving the markers and the stored level
        // unchanged, so another level can still be tapped.
        commandViewModel.getSendBodaoCommandResult().observe(this, new Observer<BaseRespose<CommandResult>>() {
            @Override
            public void onChanged(BaseRespose<CommandResult> result) {
                if (result.getCode() == 0){
                    // Updates the default device's stored level, which is the value initUI reads.
                    getDeviceDefault().setSensibility(currentLevel);
                    if (currentLevel.equals("1")){
                        ivLow.setVisibility(View.GONE);
                        ivHight.setVisibility(View.VISIBLE);
                        ivMid.setVisibility(View.GONE);
                    }else if (currentLevel.equals("2")){
                        ivLow.setVisibility(View.GONE);
                        ivHight.setVisibility(View.GONE);
                        ivMid.setVisibility(View.VISIBLE);
                    }else if (currentLevel.equals("3")){
                        ivLow.setVisibility(View.VISIBLE);
                        ivHight.setVisibility(View.GONE);
                        ivMid.setVisibility(View.GONE);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // All three containers share onClick, which tells them apart by view id.
        shakeHight.setOnClickListener(this);
        shakeLow.setOnClickListener(this);
        shakeMid.setOnClickListener(this);
    }
}
