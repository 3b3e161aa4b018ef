/*
 * Lists recorder files under sticky date headers. Each row holds a video player with title,
 * length, thumbnail and date, plus download and delete buttons. convert fills a row from its
 * DeviceFile. getHeaderId gives rows from the same day the same id, so they share a header, and
 * onBindHeaderViewHolder prints that day. The items and their count are also served through the
 * ItemsProvider interface. Button taps go to the OnButtonClick set by setOnButtonClick, which is
 * called without a null check, so it has to be set before a button is pressed.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.model.RecorderPhotoAlbum;
import com.quararia.icar.util.DateUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lormelio.videolist.visibility.items.ListItem;
import com.lormelio.videolist.visibility.scroll.ItemsProvider;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class DevicePhotoAlbumAdapter extends CustomAdapter<RecorderPhotoAlbum.DeviceFile> implements StickyRecyclerHeadersAdapter<DevicePhotoAlbumAdapter.HeaderViewHolder>, ItemsProvider {
    private OnButtonClick onButtonClick;

    public int index = -1;

    public DevicePhotoAlbumAdapter(Context context, List<RecorderPhotoAlbum.DeviceFile> datas) {
        super(context, R.layout.item_recorder_file, datas);
    }

    @Override
    public ListItem getListItem(int position) {
        // Each DeviceFile is cast to ListItem, so the list's elements must implement that
        // interface.
        return (ListItem) getDatas().get(position);
    }

    @Override
    public int listItemSize() {
        return getDatas().size();
    }

    @Override
    protected void convert(ViewHolder holder, RecorderPhotoAlbum.DeviceFile deviceFile, int position) {
        final NiceVideoPlayer nvp = holder.getView(R.id.video_player);
        holder.setText(R.id.tv_date, deviceFile.getBeginTime());
        // A new controller is built and attached on every bind, so a recycled row never keeps the
        // previous file's title, length or thumbnail.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        nvp.setController(controller);
        controller.setTitle(deviceFile.getLocalFileName());
        controller.setLenght(deviceFile.getDuration());
        Glide.with(mContext)
                .load(deviceFile.getThumbUrl())
                .into(controller.imageView());
        holder.setOnClickListener(R.id.iv_download, v -> {
            // Download passes the file's live URL, while delete passes its local file path.
            onButtonClick.onDownLoad(deviceFile.getLiveUrl());
        });
        holder.setOnClickListener(R.id.iv_delete, v -> {
            onButtonClick.onDelete(deviceFile.getLocalFilePath());
        });
        // The player's source is the same live URL the download button passes.
        nvp.setUp(deviceFile.getLiveUrl(), null);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows are grouped by calendar day: the begin time is parsed with only the yyyy-MM-dd
        // pattern. For example, two files recorded at different hours of the same day yield the
        // same millisecond value and share one header. An empty or null list gives 0.
        if (getDatas() != null && getDatas().size() > 0) {
            Date date = DateUtils.dateParse(mDatas.get(position).getBeginTime(), "yyyy-MM-dd");
            return date.getTime();
        }
        return 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_letter, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header text uses the same day pattern as getHeaderId, so the label matches the
        // grouping.
        holder.letter.setText(DateUtils.dateFormat(mDatas.get(position).getBeginTime(), "yyyy-MM-dd"));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView letter;
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void onPlay(int position);

        void onDownLoad(String uri);

        void onDelete(String path);
    }
}
