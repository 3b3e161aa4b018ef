/*
 * Shows the default device's recorder cloud files as a list under sticky headers, newest day
 * first. Tapping an entry opens an image browser for type 0 and a video-and-map screen for any
 * other type. initView binds the views, injects the view model and then observes the file list for
 * the device's id. When a response arrives with code 0, the callback builds the adapter, sorts the
 * data, adds the header decoration, attaches the click listener and only then sets the adapter on
 * the RecyclerView.
 */
package com.quararia.icar.recorder;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.RecorderCloudFileAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.ui.ImageBrowserActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.RecorderViewModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * 记录仪云文件列表
 */
public class RecorderCloudFileActivity extends BaseActivity {

    /**
     * Filled in by RecorderCloudFileActivity_ViewBinding during ButterKnife.bind in initView, so
     * it is null before that call.
     */
    RecyclerView rv;
    /**
     * Set by getDigger().inject(this), which must run before initView reads it.
     */
    @Inject
    RecorderViewModel recorderViewModel;

    /**
     * Stays null until the first successful response, so the click listener cannot fire before the
     * data exists.
     */
    private RecorderCloudFileAdapter recorderCloudFileAdapter;
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Looks up the tapped entry by its adapter position; type 0 goes to the image path and
            // any other value goes to the video path.
            if (recorderCloudFileAdapter.getDatas().get(position).getType() == 0) {
                // The image URLs are copied into an ArrayList because putStringArrayListExtra
                // accepts only that type.
                ArrayList<String> images = new ArrayList<>();
                images.addAll(recorderCloudFileAdapter.getDatas().get(position).getmUrl());
                Intent intent = new Intent(view.getContext(), ImageBrowserActivity.class);
                // The view's visible rectangle in screen coordinates is sent as the intent's
                // source bounds, so the browser knows where the tapped item sits.
                Rect startBounds = new Rect();
                view.getGlobalVisibleRect(startBounds);
                intent.setSourceBounds(startBounds);
                intent.putStringArrayListExtra("urls", images);
                // This cast requires the item view's context to be an Activity, and
                // overridePendingTransition(0, 0) turns off the default window animation.
                view.getContext().startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(RecorderCloudFileActivity.this, VideoMapActivity.class);
                // The whole entry is serialised with Gson under the key "file", and
                // VideoMapActivity parses it back into a RecorderCloudFile.
                intent.putExtra("file", new Gson().toJson(recorderCloudFileAdapter.getDatas().get(position)));
                startActivity(intent);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up R.id.rv in the
        // window's view tree.
        setContentView(R.layout.activity_recorder_cloud_file);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, true, "我的抓拍");
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.addItemDecoration(new CustomDecoration(0, Tool.dip2px(getMyAppliaction(), 10), 0, 0));
        // The list is fetched for the id of the default device, and the observer is tied to this
        // activity's lifecycle.
        recorderViewModel.getRecorderCloudFile(getDeviceDefault().getId()).observe(this, new Observer<BaseRespose<List<RecorderCloudFile>>>() {
            @Override
            public void onChanged(BaseRespose<List<RecorderCloudFile>> listBaseRespose) {
                // Only code 0 counts as success; for any other code no adapter is created and the
                // list stays empty.
                if (listBaseRespose.getCode() == 0) {
                    recorderCloudFileAdapter = new RecorderCloudFileAdapter(RecorderCloudFileActivity.this, listBaseRespose.getData());
                    // The list is sorted in place after the adapter is built but before it is
                    // attached to the RecyclerView.
                    Collections.sort(listBaseRespose.getData(), new Comparator<RecorderCloudFile>() {
                        @Override
                        public int compare(RecorderCloudFile o1, RecorderCloudFile o2) {
                            // Both times are formatted as zero-padded yyyy-MM-dd strings, so
                            // string order matches calendar order. Comparing o2 to o1 puts later
                            // days first, and entries from the same day compare equal.
                            // Collections.sort is stable, so same-day entries keep their order
                            // from the response.
                            return DateUtils.dateFormat(o2.getTime(), "yyyy-MM-dd").compareTo(DateUtils.dateFormat(o1.getTime(), "yyyy-MM-dd"));
                        }
                    });
                    // The sticky header decoration reads its header data from the adapter, so the
                    // adapter must exist before this decoration is built.
                    final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(recorderCloudFileAdapter);
                    rv.addItemDecoration(headersDecoration);
                    recorderCloudFileAdapter.setOnItemClickListener(onItemClickListener);
                    rv.setAdapter(recorderCloudFileAdapter);
                }
            }
        });
    }

}
