/*
 * Hosts four child fragment pages under a tab strip. onCreateView inflates the layout and binds
 * the pager and tab views through ButterKnife. It then calls initTab, which builds matching lists
 * of fragments and titles and hands them, with the child fragment manager, to a
 * FragmentViewPagerAdapter. Finally it links the TabLayout to the pager, so each tab takes its
 * label from the adapter. The loading and message callbacks required by BaseFragment do nothing
 * here.
 */
package com.quararia.icar.ui.bbs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.FragmentViewPagerAdapter;
import com.quararia.icar.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BBSFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    private ArrayList<View> views;
    /**
     * Kept in the same order as mfragments, because the adapter pairs them by position: the title
     * at index 0 labels the QandAFragment page.
     */
    private List<String> mtitles;
    private List<Fragment> mfragments;

    public BBSFragment() {}

    public static BBSFragment newInstance() {
        BBSFragment fragment = new BBSFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bbs, container, false);
        // unbinder is a field inherited from BaseFragment. Binding must happen before initTab,
        // which dereferences pager and tabLayout.
        unbinder = ButterKnife.bind(this,rootView);
        initTab();
        return rootView;
    }
    private void initTab(){
        mfragments = new ArrayList<>();
        Fragment qandaFragment =new QandAFragment();
        mfragments.add(qandaFragment);
        Fragment topicFragment =new TopicFragment();
        mfragments.add(topicFragment);
        Fragment friendFragment =new FriendFragment();
        mfragments.add(friendFragment);
        Fragment newsFragment =new NewsFragment();
        mfragments.add(newsFragment);
        mtitles = new ArrayList<String>();
        mtitles.add("问答");
        mtitles.add("话题");
        mtitles.add(" 车友");
        mtitles.add("新闻");
        // The child fragment manager is used because these pages are nested inside this fragment,
        // so their lifecycle follows this fragment's.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), mfragments, mtitles);
        pager.setAdapter(adapter);
        // Must come after setAdapter, because setupWithViewPager builds its tabs from the adapter
        // currently attached to the pager.
        tabLayout.setupWithViewPager(pager);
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
