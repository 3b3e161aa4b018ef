/*
 * Binds recorder cloud files into thumbnail cells and groups them under sticky day headers.
 * convert loads each file's first URL with Glide and shows a play badge only for videos.
 * getHeaderId and onBindHeaderViewHolder both reduce an item's time to its yyyy-MM-dd day, so
 * neighbouring items of one day share one header.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.util.DateUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片列表适配器
 */
public class RecorderCloudFileAdapter extends CustomAdapter<RecorderCloudFile> implements StickyRecyclerHeadersAdapter<DevicePhotoAlbumAdapter.HeaderViewHolder> {


    public RecorderCloudFileAdapter(Context context, List<RecorderCloudFile> datas) {
        super(context, R.layout.item_recorder_cloud_file, datas);
    }

    /**
     * Type 0 is a photo and any other value is treated as a video. Only the first entry of getmUrl
     * is used, so that list must hold at least one URL.
     */
    @Override
    protected void convert(ViewHolder holder, RecorderCloudFile item, int position) {
        //0:照片，1：视频
        if (item.getType() == 0) {
            Glide.with(mContext).load(item.getmUrl().get(0)).into((RoundedImageView) holder.getView(R.id.iv_pic));
            holder.setVisible(R.id.iv_play, false);
        } else {
            holder.setVisible(R.id.iv_play, true);
            // frame() takes microseconds, so the video cover is the frame 4 s in. video_cover
            // shows while loading and when decoding fails.
            Glide.with(mContext).load(item.getmUrl().get(0))
                    .apply(new RequestOptions().frame(4000000).centerCrop().error(R.mipmap.video_cover).placeholder(R.mipmap.video_cover))
                    .into((RoundedImageView) holder.getView(R.id.iv_pic));
        }

    }

    /**
     * Returns the parsed day in epoch milliseconds, so every item of one day gets the same ID. The
     * sticky header library starts a new header where the ID changes between neighbours, so the
     * list must be ordered by time. An empty list yields 0.
     */
    @Override
    public long getHeaderId(int position) {
        if (null != getDatas() && getDatas().size() > 0) {
            return DateUtils.dateParse(mDatas.get(position).getTime(), "yyyy-MM-dd").getTime();
        } else
            return 0;
    }

    @Override
    public DevicePhotoAlbumAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
        return new DevicePhotoAlbumAdapter.HeaderViewHolder(view);
    }

    /**
     * The header text is the same yyyy-MM-dd day that getHeaderId groups by.
     */
    @Override
    public void onBindHeaderViewHolder(DevicePhotoAlbumAdapter.HeaderViewHolder holder, int position) {
        holder.letter.setText(DateUtils.dateFormat(mDatas.get(position).getTime(), "yyyy-MM-dd"));
    }


}
