/*
 * Shows a row of eight category titles over a ViewPager with eight placeholder pages. onCreateView
 * inflates and binds the views, then calls initFlexTitle. initFlexTitle hands the titles and the
 * pager to the custom ViewPagerTitle with start index 0. It then inflates one dialog_loading view
 * per title and wraps those views in a MyPagerAdapter set on the pager. The BaseFragment status
 * callbacks are empty.
 */
package com.quararia.icar.ui.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.MyPagerAdapter;
import com.quararia.icar.customview.ViewPagerTitle;
import com.quararia.icar.ui.base.BaseFragment;

import java.util.ArrayList;

public class QandAFragment extends BaseFragment {

    @BindView(R.id.pager_title)
    ViewPagerTitle viewPagerTitle;
    @BindView(R.id.view_pager)
    ViewPager pager;
    private ArrayList<View> views;
    private View view1;

    public QandAFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_qand_a, container, false);
        unbinder= ButterKnife.bind(this,rootView);
        initFlexTitle();
        return rootView;
    }

    private void initFlexTitle(){
        views = new ArrayList<>();
        // Eight titles; the loop below builds one page per title, so the two counts must stay
        // equal if either changes.
        String[] titles={"最新","买车","保养","违章","保险","维修","油耗","年审"};
        viewPagerTitle.initData(titles,pager,0);
        LayoutInflater inflater = getLayoutInflater();
        // The bound is the literal 8 rather than titles.length, so adding or removing a title also
        // means changing this number.
        for(int i=0;i<8;i++){
            // Passing null as the parent inflates each view without a parent's layout params. A
            // fresh instance is needed per page because a view can have only one parent.
            view1=inflater.inflate(R.layout.dialog_loading,null);
            views.add(view1);
        }
        MyPagerAdapter adapter=new MyPagerAdapter(views);
        pager.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showNetError() {

    }
}
