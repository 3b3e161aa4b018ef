package com.quararia.icar.ui.bbs;

import com.quararia.icar.ui.base.BaseFragment;

/**
 * News page of the BBS tabs. It shows BaseFragment's plain layout.
 */
public class NewsFragment extends BaseFragment {
}
