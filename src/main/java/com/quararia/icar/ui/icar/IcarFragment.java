/*
 * Shows a Baidu map in a fragment. onCreateView inflates the layout, binds the map view, and then
 * runs four init steps. Only initUi does any work: it takes the map from the bound view and sets
 * its zoom.
 */
package com.quararia.icar.ui.icar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IcarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IcarFragment extends BaseFragment {
    /**
     * Set by the view binding during onCreateView, so it is null until the view has been inflated
     * and bound.
     */
    MapView mMapView;

    public static IcarFragment newInstance() {
        return new IcarFragment();
    }

    private BaiduMap mBaiduMap;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icar, container, false);
        // Binding has to come before initUi, which reads mMapView. The returned unbinder goes into
        // the inherited field.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initUi();
        initListener();
        initViewModel();
        return view;
    }


    private void initUi() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(21f));
    }

    private void initData() {
        
    }

    private void initListener() {
        
    }

    private void initViewModel() {
        
    }
}
