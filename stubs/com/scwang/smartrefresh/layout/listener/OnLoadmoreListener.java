// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): load-more callback, 1.0.x spelling (not the real library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
