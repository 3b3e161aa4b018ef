/*
 * Ad screen: shows a stored ad image and counts down on an RxTimer, then opens the main screen
 * when the user data holds an original token, or the login screen when it does not. The skip
 * button leaves early. Tapping the image reports the click and opens the stored link in a web
 * view, with the countdown stopped. The timer is rebuilt in onResume and cancelled on skip, on
 * image tap and in onDestroy.
 */
package com.quararia.icar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.viewmodel.UserViewModel;

import ezy.ui.view.RoundButton;

import javax.inject.Inject;

public class AdActivity extends BaseActivity{
    RoundButton rb;
    ImageView iv;
    @Inject
    UserViewModel userViewModel;

    /**
     * Counts the ticks so far. It is never reset, so a timer rebuilt after returning from the web
     * view carries on from where the old one stopped.
     */
    private int num;
    RxTimer rxTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad);
        setStatusBar();
        // Binding and injection must come before the image load and listener setup below, which
        // use iv, rb and userViewModel.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        final String url = (String) SPUtils.get(AdActivity.this,"adLogin","");
        Glide.with(this).load(url).into(iv);

        rb.setOnClickListener(view ->{
                rxTimer.cancel();
                if (getMyAppliaction().getUserDatas().getOriginalToken()!=null){
                    startActivity(new Intent(this, MainActivity.class));
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                overridePendingTransition(0, 0);
                finish();
        });

        // The ad id is read once here, so every tap reports the same id. The link, by contrast, is
        // read again on each tap.
        final int id = (Integer) SPUtils.get(AdActivity.this,"adLoginId",0);
        iv.setOnClickListener(view -> {
            if (getMyAppliaction().getUserDatas().getOriginalToken()!=null){
                userViewModel.clickAd(getMyAppliaction().getUserDatas().getToken(),id);
            }else{
                userViewModel.clickAd(null,id);
            }
            rxTimer.cancel();

            String link = (String) SPUtils.get(AdActivity.this,"adLoginLink","");
            Intent intent = new Intent(this,WebViewActivity.class);
            intent.putExtra("url",link);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        // 避免重复进入时多个计时器同时运行
        if (rxTimer!=null){
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        // On each tick the label shows 5, 4, 3, 2, 1 while num goes from 0 to 4, and the tick that
        // makes num 5 navigates. Later ticks before onDestroy only push num past 5, so this
        // equality check fires once.
        rxTimer.interval(1L, number -> {
            rb.setText("跳过"+(5-num));
            num += 1;
            if(num == 5) {
                if (getMyAppliaction().getUserDatas().getOriginalToken()!=null){
                    startActivity(new Intent(this, MainActivity.class));
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                overridePendingTransition(0, 0);
                finish();
            }
        });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (rxTimer!=null){
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
