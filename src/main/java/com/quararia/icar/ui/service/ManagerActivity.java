/*
 * Shows the customer managers in a list, with an alarm shunt switch and per-row unbind and call
 * actions, all through UserViewModel. initView binds views and injects the view model. initUI then
 * builds the adapter before initListener attaches its callbacks, and initViewModel registers
 * observers and requests the list. A successful unbind requests the list again, and a failed
 * switch change flips the checkbox back. The number to call is kept in mPhone so the call can be
 * placed again when permission request 11007 is granted.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.ManagerAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Manager;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * 车辆客户经理
 */

public class ManagerActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    /**
     * Package-private so the binding class in this package can assign these views.
     */
    CheckBox cbSwtich;
    ConstraintLayout constraintLayout1;
    RecyclerView rv;
    TextView tv;
    @Inject
    UserViewModel userViewModel;
    private ManagerAdapter managerAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked() is already the new
     * state sent to the server.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_swtich:
                if (cbSwtich.isChecked()) {
                    userViewModel.setManagerAlarmShunt(true);
                }else{
                    userViewModel.setManagerAlarmShunt(false);

                }
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "客户经理");
        changeStatusBarTextColor(false);
        managerAdapter = new ManagerAdapter();
        // Spacing values are 15 dp converted to pixels for this screen's density.
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 15), 0, Tool.dip2px(this, 15), Tool.dip2px(this, 15)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(managerAdapter);
    }

    @Override
    public void initViewModel() {
        userViewModel.getManagerListResult().observe(this, new Observer<BaseRespose<List<Manager>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<Manager>> respose) {
                // The list and switch container appear only for a successful response with at
                // least one manager; the switch shows the alarm flag of the first manager only.
                // Otherwise the empty-state text is shown.
                if (respose.getCode() == 0 && respose.getData().size() > 0) {
                    managerAdapter.addData(respose.getData());
                    constraintLayout1.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    cbSwtich.setChecked(respose.getData().get(0).isAlarmOpen());
                } else {
                    managerAdapter.addData(null);
                    constraintLayout1.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                }
            }
        });
        userViewModel.getSetManagerAlarmShuntResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // A nonzero code means the change failed, so the checkbox, already toggled by the
                // click, is flipped back and the server message shown.
                if (respose.getCode() != 0) {
                    cbSwtich.setChecked(!cbSwtich.isChecked());
                    showMessage(respose.getMsg());
                }
            }
        });


        userViewModel.getUnBindManagerResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                if (respose.getCode() == 0) {
                    showMessage("解绑成功");
                    // Reloads so the unbound manager leaves the list.
                    userViewModel.getManagerList();
                } else {
                    showMessage(respose.getMsg());
                }
            }
        });
        userViewModel.getManagerList();
    }

    @Override
    public void initListener() {
        // Needs managerAdapter, which initUI creates, so initUI must run first.
        cbSwtich.setOnClickListener(this);
        managerAdapter.setOnClickListener(new ManagerAdapter.OnClickListener() {
            @Override
            public void onUnbind(Manager manager) {
                userViewModel.unBindManager(manager.getId());
            }

            @Override
            public void onContact(Manager manager) {
                // Stored so the permission result for request 11007 can place the call again.
                mPhone = manager.getPhone();
                SystemIntentUtils.call(ManagerActivity.this, mPhone);

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // On a grant the call to mPhone is placed again; on a denial a toast points the user
            // to the permission settings.
            case 11007:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SystemIntentUtils.call(ManagerActivity.this, mPhone);
                } else {
                    ToastUtils.Tshort(ManagerActivity.this, "请至权限中心打开本应用的电话权限");
                }
                break;
        }
    }


    /**
     * Number of the manager last contacted; null until onContact runs.
     */
    private String mPhone;
}
