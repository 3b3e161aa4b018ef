/*
 * Shows the default device's files in a grid and lets the user delete them. initView binds views,
 * injects userViewModel, then runs initUI, initListener and initViewModel in that order.
 * initViewModel registers observers and then asks for a token; a successful token triggers
 * getPicPath with that token and the device number, and the result fills the adapter. If the token
 * request fails, the list is shown with one column and no items. A delete from the adapter sends
 * the stored token and the item position to deletePicPath.
 */
package com.quararia.icar.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.consumer.SpaceConsumer;
import com.quararia.icar.R;
import com.quararia.icar.adapter.OssFileAdapter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class OssFileActivity extends BaseActivity implements InitInterface {
    @BindView(R.id.rv)
    RecyclerView rv;
    private OssFileAdapter ossFileAdapter;
    GridLayoutManager gridLayoutManager;
    @Inject
    UserViewModel userViewModel;
    String token;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oss_file);
        unbinder = ButterKnife.bind(this);
        SmartSwipe.wrap(rv).addConsumer(new SpaceConsumer());
        // Injection must come before initViewModel, which reads userViewModel.
        getDigger().inject(this);
        initUI();
        // initListener uses ossFileAdapter, so it must run after initUI has created the adapter.
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, getString(R.string.title_oss_file));
        ossFileAdapter = new OssFileAdapter();
        //左右间距设置2，底部间距设置2
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 5 gives 5 % 3 == 2, so it is a right-column item with a 2dp left gap;
                // position 3 gives 0 and gets a 2dp right gap.
                if(parent.getChildPosition(view)%3==2 && parent.getChildPosition(view)!=0){
                    outRect.right = 0;
                    outRect.left = Tool.dip2px(OssFileActivity.this, 2);
                }
                else if(parent.getChildPosition(view)%3==0){
                    outRect.left = 0;
                    outRect.right = Tool.dip2px(OssFileActivity.this, 2);
                }
                else{
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.bottom = Tool.dip2px(OssFileActivity.this, 2);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (ossFileAdapter != null) {
            ossFileAdapter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        userViewModel.getOssFileResult().observe(this, result -> {
            // Only result code 10000 fills the list; any other code leaves the list unchanged.
            if (result.getCode() == 10000) {
                // A null or empty result uses a one-column grid; any data uses three columns.
                if (result.getData() == null || result.getData().size() == 0) {
                    gridLayoutManager = new GridLayoutManager(this, 1);
                } else {
                    gridLayoutManager = new GridLayoutManager(this, 3);
                }
                rv.setLayoutManager(gridLayoutManager);
                rv.setAdapter(ossFileAdapter);
                ossFileAdapter.addData(result.getData());
                if (result.getData() != null) {
                    gridLayoutManager.scrollToPositionWithOffset(result.getData().size() - 1, 0);
                }
                gridLayoutManager.setStackFromEnd(false);
            }
        });

        userViewModel.getDeleteOssFileResult().observe(this, result -> {
        });


        userViewModel.getToken4sResult().observe(this, result -> {
            if (result.getCode() == 10000) {
                // The token is kept for later delete requests made from the adapter's listener.
                token = result.getData();
                userViewModel.getPicPath(token, getDeviceDefault().getEquipNum());
            } else {
                gridLayoutManager = new GridLayoutManager(this, 1);
                rv.setLayoutManager(gridLayoutManager);
                rv.setAdapter(ossFileAdapter);
                ossFileAdapter.addData(new ArrayList<>());
            }
        });
        // Starts the chain; the token observer above handles this result and then requests the
        // file list.
        userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
    }

    @Override
    public void initListener() {
        ossFileAdapter.setOnItemDeleteListener(position -> {
            // The adapter passes the item position, which is sent with the stored token.
            userViewModel.deletePicPath(token, position);
        });
    }
}
