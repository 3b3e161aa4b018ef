/*
 * Error-log screen: binds its views, gets a UserViewModel and shows that view model's error list
 * in a vertical RecyclerView, then asks the view model to fetch the errors. The left title text
 * acts as a back button that finishes the activity.
 */
package com.quararia.icar.ui;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.ErrorAdapter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

public class ErrorActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    RecyclerView rv;
    @Inject
    UserViewModel userViewModel;

    private ErrorAdapter errorAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_error);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        tvLeft.setText("错误日志");
        setBackDrawable(ErrorActivity.this, tvLeft);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));

        errorAdapter = new ErrorAdapter();
        rv.setAdapter(errorAdapter);

        // The observer is attached before getErrorMsg is called. A null list is skipped, and each
        // non-null list goes to addData on the same adapter.
        userViewModel.getErrorListResult().observe(this, new Observer<List<com.quararia.icar.model.Error>>() {
            @Override
            public void onChanged(List<com.quararia.icar.model.Error> coupons) {
                if (coupons!=null){
                    errorAdapter.addData(coupons);
                }
            }
        });

        userViewModel.getErrorMsg();
    }
}
