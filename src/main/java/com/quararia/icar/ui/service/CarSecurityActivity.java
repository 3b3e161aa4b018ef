/*
 * Anti-theft settings screen listing three emergency contacts and two sensitivity settings; each
 * row opens another screen to edit its value. initView binds views, injects, sets the title and
 * registers this activity as the click listener for all five rows. onResume rereads the default
 * device and the customer on every return, so values changed on the edit screens show up without
 * reloading. Sensitivity codes 1, 2 and 3 map to labels from strongest to weakest, and any other
 * number leaves the row's text as it was.
 */
package com.quararia.icar.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.ModifyInfoActivity;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CommandViewModel;

import javax.inject.Inject;

//车辆防盗
public class CarSecurityActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.container_contact1)
    ConstraintLayout containerContact1;
    @BindView(R.id.tv_contact1)
    TextView tvContact1;
    @BindView(R.id.container_contact2)
    ConstraintLayout containerContact2;
    @BindView(R.id.tv_contact2)
    TextView tvContact2;
    @BindView(R.id.container_contact3)
    ConstraintLayout containerContact3;
    @BindView(R.id.tv_contact3)
    TextView tvContact3;
    @BindView(R.id.container_shake1)
    ConstraintLayout containerShake1;
    @BindView(R.id.tv_shake1)
    TextView tvShake1;
    @BindView(R.id.container_shake2)
    ConstraintLayout containerShake2;
    @BindView(R.id.tv_shake2)
    TextView tvShake2;
    @BindView(R.id.scroll)
    BounceScrollView scrollView;

    @Inject
    CommandViewModel commandViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_security);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id. The three contact rows open the same edit screen and
        // differ only in the "title" extra.
        switch (v.getId()){
            case R.id.container_contact1:
                Intent intent1 = new Intent(this, ModifyInfoActivity.class);
                intent1.putExtra("title","紧急联系人1");
                startActivity(intent1);
                break;
            case R.id.container_contact2:
                Intent intent2 = new Intent(this, ModifyInfoActivity.class);
                intent2.putExtra("title","紧急联系人2");
                startActivity(intent2);
                break;
            case R.id.container_contact3:
                Intent intent3 = new Intent(this, ModifyInfoActivity.class);
                intent3.putExtra("title","紧急联系人3");
                startActivity(intent3);
                break;
            // container_shake1 pairs with tvShake1, which is filled from getShockSensibility.
            // container_shake2 pairs with tvShake2, which is filled from getSensibility.
            case R.id.container_shake1:
                startActivity(new Intent(this,ShockSensitivityActivity.class));
                break;
            case R.id.container_shake2:
                startActivity (new Intent(this, SensitivityActivity.class));
                break;
                default:break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"车辆防盗");
    }

    @Override
    public void initViewModel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty check guards the parse, but a non-empty value that is not an integer still
        // throws NumberFormatException from Integer.valueOf.
        if (!Tool.isEmpty(getDeviceDefault().getSensibility())){
            int c = Integer.valueOf(getDeviceDefault().getSensibility());
            if (c == 1){
                tvShake2.setText("强烈");
            }else if (c == 2){
                tvShake2.setText("中等");
            }else if (c == 3){
                tvShake2.setText("轻微");
            }
        }
        // Same mapping as above for the shock row, with its own three labels; for example, "2"
        // shows the middle label.
        if (!Tool.isEmpty(getDeviceDefault().getShockSensibility())){
            int c = Integer.valueOf(getDeviceDefault().getShockSensibility());
            if (c == 1){
                tvShake1.setText("高");
            }else if (c == 2){
                tvShake1.setText("中");
            }else if (c == 3){
                tvShake1.setText("低");
            }
        }
        // Each contact is written only when present, so an empty phone keeps the layout's default
        // text.
        if (!Tool.isEmpty(getCustomer().getFirstContactPhone()))
            tvContact1.setText(getCustomer().getFirstContactPhone());
        if (!Tool.isEmpty(getCustomer().getSecondContactPhone()))
            tvContact2.setText(getCustomer().getSecondContactPhone());
        if (!Tool.isEmpty(getCustomer().getThirdConcatPhone()))
            tvContact3.setText(getCustomer().getThirdConcatPhone());
    }

    /**
     * Called from initView after binding, because registering any earlier would hit null fields.
     */
    @Override
    public void initListener() {
        containerContact1.setOnClickListener(this);
        containerContact2.setOnClickListener(this);
        containerContact3.setOnClickListener(this);
        containerShake1.setOnClickListener(this);
        containerShake2.setOnClickListener(this);
    }
}
