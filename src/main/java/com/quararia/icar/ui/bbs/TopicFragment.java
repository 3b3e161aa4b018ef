/*
 * A page fragment that inflates fragment_topic and nothing more; the BaseFragment status callbacks
 * are left empty.
 */
package com.quararia.icar.ui.bbs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseFragment;

public class TopicFragment extends BaseFragment {
    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null, empty bundle for
     * instances built here. BBSFragment creates this page with the constructor instead.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the hosting pager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_topic, container, false);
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
