/*
 * Shows a menu of nearby-service categories and opens POIActivity for the one the user taps. Each
 * category is an ImageView whose tag holds the search keyword. initListener walks the whole view
 * tree and attaches one shared handler to every ImageView. That handler copies the location and
 * city from this activity's intent into the new intent.
 */
package com.quararia.icar.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

import java.util.ArrayList;
import java.util.List;

public class PeripheryActivity extends BaseActivity implements  View.OnClickListener,InitInterface {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_periphery);
        unbinder= ButterKnife.bind(this);
        initUI();
        initListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"周边服务");
    }

    @Override
    public void initListener() {
        // The walk starts at the decor view, so it reaches every ImageView in the window, not only
        // those in the category layout.
        List<View>views = getAllChildViews(getWindow().getDecorView());
        for (View view : views) {
            if(view instanceof ImageView){
                view.setOnClickListener(v -> {
                    double lat = getIntent().getDoubleExtra("lat",0);
                    double lng = getIntent().getDoubleExtra("lng",0);
                    String city = getIntent().getStringExtra("city");
                    // The tag is the keyword POIActivity searches for and uses to pick marker
                    // icons, so each category image must carry a String tag.
                    String key = (String)v.getTag();
                    Intent intent = new Intent(PeripheryActivity.this,POIActivity.class);
                    intent.putExtra("lat",lat);
                    intent.putExtra("lng",lng);
                    intent.putExtra("key",key);
                    intent.putExtra("city",city);
                    startActivity(intent);
                });
            }
        }

    }
    /**
     * Collects descendants depth first: each child is added before its own children. A view that
     * is not a ViewGroup yields an empty list.
     */
    private List<View>getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View childView = vp.getChildAt(i);
                allchildren.add(childView);
                allchildren.addAll(getAllChildViews(childView));
            }
        }
        return allchildren;
    }
}
