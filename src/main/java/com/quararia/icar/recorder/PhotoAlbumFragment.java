/*
 * Shows a paged list of album items for one camera channel, taken from the "channel" argument that
 * getInstance sets. onCreateView binds the views, sets up the list with a recycle hook and scroll
 * listeners for autoplay, injects recorderViewModel, wires pull-to-refresh and load-more, then
 * starts a refresh. Both paths call getData with the shared pageNo. The observer builds the
 * adapter and autoplay calculator on the first successful page and hands later pages to the
 * adapter's refresh. Item buttons either download the file, delete it on the device and reload
 * from page one, or scroll the item to the top.
 */
package com.quararia.icar.recorder;

import android.app.DownloadManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.DevicePhotoAlbumAdapter;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderPhotoAlbum;
import com.quararia.icar.receiver.DownloadReceiver;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.viewmodel.RecorderViewModel;
import com.lormelio.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.lormelio.videolist.visibility.scroll.RecyclerViewItemPositionGetter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

public class PhotoAlbumFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    private DevicePhotoAlbumAdapter devicePhotoAlbumAdapter;
    @Inject
    RecorderViewModel recorderViewModel;
    private SingleListViewItemActiveCalculator mCalculator;
    private LinearLayoutManager mLayoutManager;

    /**
     * pageNo starts at 1. Refresh and a successful delete reset it to 1, and only load-more
     * increments it; total is updated by each successful response and caps load-more.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private int total;
    private int mScrollState;
    private static final String URL = "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4";


    /**
     * Putting the channel in the arguments bundle lets it survive when the framework recreates the
     * fragment.
     */
    public static PhotoAlbumFragment getInstance(int channel) {
        PhotoAlbumFragment pageFragment = new PhotoAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        unbinder = ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mLayoutManager);
        // If a recycled row holds the player that is currently active, that player is released, so
        // playback does not continue in a reused row.
        rv.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayer niceVideoPlayer = ((ViewHolder) holder).getView(R.id.video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // The calculator exists only after the first successful page; the item count check
                // skips it when the list is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && devicePhotoAlbumAdapter.getItemCount() > 0) {
                    // 拖动停止后，可能当前会有滑动的惯性，
                    // 所以这里通知mCalculator当前是IDLE状态，去计算视频是否需要自动播放
                    mCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 非拖动引起的滑动时，mScrollState的值一直是SCROLL_STATE_IDLE，
                // 在此值下mCalculator不会去计算当前应该自动播放的视频，所以应该主动去设置
                mCalculator.onScrolled(mScrollState);
            }
        });
        // Injection must happen before autoRefresh below, whose refresh path calls getData and
        // therefore uses recorderViewModel.
        DaggerAppComponent.builder().appModule(new AppModule(this)).build().inject(this);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is switched back on because an earlier load-more may have disabled it
            // after reaching total.
            pageNo = 1;
            smartRefreshLayout.setEnableLoadmore(true);
            getData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            //上拉加载更多
            if (devicePhotoAlbumAdapter == null) {
                pageNo = 1;
                getData();
            } else if (devicePhotoAlbumAdapter.getDatas().size() >= total) {
                smartRefreshLayout.setEnableLoadmore(false);
            } else {
                pageNo++;
                getData();
            }
        });
        // Starting a refresh runs the refresh listener above, which loads page 1.
        smartRefreshLayout.autoRefresh();
        return view;
    }


    /**
     * 获取过往数据
     */
    public void getData() {
        // The fragment must be created through getInstance, or getArguments() has no channel to
        // read. Each call observes a new LiveData with the fragment as owner, asking for pageSize
        // 15.
        recorderViewModel.getPhotoAlbum(getDeviceDefault().getEquipNum(), getArguments().getInt("channel"), pageNo, pageSize, 2).observe(this, observer);
    }

    /**
     * Both spinners are stopped on every response, including failures, so whichever one is showing
     * ends.
     */
    Observer observer = (Observer<RecorderBaseResponse<RecorderPhotoAlbum>>) recorderPhotoAlbum -> {
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        if (recorderPhotoAlbum.isSuccess()) {
            RecorderPhotoAlbum albumResult = recorderPhotoAlbum.getResult();
            // total is refreshed on each success; the load-more check compares it with the
            // adapter's item count.
            total = albumResult.getTotal();
            if (devicePhotoAlbumAdapter == null) {
                devicePhotoAlbumAdapter = new DevicePhotoAlbumAdapter(getContext(), recorderPhotoAlbum.getResult().getIndexs());
                devicePhotoAlbumAdapter.setOnButtonClick(this.onButtonClick);
                // The calculator reads row positions through the layout manager and the list; the
                // scroll listeners feed it scroll state to pick the row that autoplays.
                mCalculator = new SingleListViewItemActiveCalculator(devicePhotoAlbumAdapter, new RecyclerViewItemPositionGetter(mLayoutManager, rv));
                rv.setAdapter(devicePhotoAlbumAdapter);
            } else {
                // Later responses pass the current pageNo along with the items, so the adapter's
                // refresh receives the page number as well as the new data.
                devicePhotoAlbumAdapter.refresh(pageNo, recorderPhotoAlbum.getResult().getIndexs());
            }
        } else {
            showMessage(recorderPhotoAlbum.getReason());
        }
    };

    DevicePhotoAlbumAdapter.OnButtonClick onButtonClick = new DevicePhotoAlbumAdapter.OnButtonClick() {
        @Override
        public void onDownLoad(String url) {
            showMessage("开始下载,在通知栏查看下载进度");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Roaming downloads are refused, and the request is built and enqueued on a
                    // background thread.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setAllowedOverRoaming(false);//漫游网络是否可以下载
                    //设置文件类型
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    // The MIME type is looked up from the URL's file extension and may be null if
                    // that extension is not recognised.
                    String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                    request.setMimeType(mimeString);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setVisibleInDownloadsUi(true);
                    // The file is named after the current time in milliseconds and always gets an
                    // .mp4 ending, whatever the source type.
                    String fileURL = new Date().getTime() + ".mp4";
                    // Saves into a folder named after the package, with a download subfolder,
                    // under external public storage.
                    request.setDestinationInExternalPublicDir(getContext().getPackageName() + File.separator + "download" + File.separator, fileURL);
                    DownloadManager downManager = (DownloadManager) getContext().getSystemService(
                            Context.DOWNLOAD_SERVICE);
                    // The id that enqueue returns is handed with the file name to a receiver that
                    // listens for download-complete broadcasts, so it can match this download.
                    long id = downManager.enqueue(request);
                    DownloadReceiver receiver = new DownloadReceiver(getContext(), downManager, id, fileURL);
                    getContext().registerReceiver(receiver, new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }).start();
        }

        @Override
        public void onDelete(String url) {
            // Uses the view lifecycle owner so the result is not delivered after the view is gone;
            // delObserver handles the reload.
            recorderViewModel.deleteFile(getDeviceDefault().getEquipNum(), url).observe(getViewLifecycleOwner(), delObserver);
        }

        @Override
        public void onPlay(int position) {
            // Offset 0 places the chosen row at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    };
    Observer delObserver = (Observer<RecorderBaseResponse<String>>) recorderBaseResponse -> {
        if (recorderBaseResponse == null) return;
        // Only a successful delete reloads the list; null or failed responses change nothing.
        if (recorderBaseResponse.isSuccess()) {
            showMessage("删除成功");
            // Paging restarts from page 1 because removing an item shifts the later items across
            // page boundaries.
            pageNo = 1;
            smartRefreshLayout.setEnableLoadmore(true);
            getData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Stopping releases whatever player the shared manager holds, so playback ends when the
        // page is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onStop();
    }


}
