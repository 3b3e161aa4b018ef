/*
 * Shows driving track segments grouped by day. setListItems wraps each segment in a ListItem,
 * sorts the items by their first point's time and inserts a StickyListItem before each day's first
 * segment. getItemViewType maps headers and segments to their layout IDs. Binding a segment row
 * shows its two end times and starts two reverse-geocode lookups, whose results are written only
 * while the row still shows the same item, and a click reports the segment through
 * OnItemClickListener.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.icar.R;
import com.quararia.icar.model.Track;
import com.quararia.icar.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat display list of day headers and segment rows, rebuilt by setListItems.
     */
    private List<ListItem> mListItems = new ArrayList<>();

    /**
     * The segments last passed to setListItems, which getTracks returns unsorted and without
     * headers.
     */
    private List<List<Track>> tracks = new ArrayList<>();

    /**
     * The view types are the layout IDs themselves, so onCreateViewHolder can inflate a header
     * straight from viewType.
     */
    static final int VIEW_TYPE_STICKY = R.layout.item_title_time;
    static final int VIEW_TYPE_NON_STICKY = R.layout.item_track;

    private OnItemClickListener onItemClickListener;

    private boolean search;

    private GeoCoder mGeocoder = GeoCoder.newInstance();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_STICKY:
                return new StickyViewHolder(inflater.inflate(viewType, parent, false));
            case VIEW_TYPE_NON_STICKY:
                return new ViewHolder(inflater.inflate(R.layout.item_track, parent, false));
            default:
                // Not reached as long as getItemViewType returns only the two types above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A header item carries the segment it precedes, and only the day of that segment's first
        // point is shown.
        final ListItem item = mListItems.get(position);
        if (holder instanceof StickyViewHolder) {
            StickyViewHolder holder1 = (StickyViewHolder) holder;
            DateUtils.dateParse(item.tracks.get(0).getTime(), "yyyy-MM-dd HH:mm:ss");
            holder1.tvTime.setText(DateUtils.dateFormat(item.tracks.get(0).getTime(), "yyyy-MM-dd"));
        } else if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;
            final String date = item.tracks.get(0).getTime();
            String end = DateUtils.dateFormat(item.tracks.get(item.tracks.size() - 1).getTime(), "HH:mm:ss");
            String begin = DateUtils.dateFormat(item.tracks.get(0).getTime(), "HH:mm:ss");

            final LatLng end1 = new LatLng(Double.parseDouble(item.tracks.get(item.tracks.size() - 1).getLat()),
                    Double.parseDouble(item.tracks.get(item.tracks.size() - 1).getLng()));
            final LatLng begin1 = new LatLng(Double.parseDouble(item.tracks.get(0).getLat()),
                    Double.parseDouble(item.tracks.get(0).getLng()));
            // A segment's points come newest first, so its last point is where the trip began.
            holder1.tvTimeBegin.setText(end);
            holder1.tvTimeEnd.setText(begin);
            // Cleared so a recycled row shows no previous addresses while lookups run. The tag set
            // next is what the callbacks compare against.
            holder1.tvAddressBegin.setText("");
            holder1.tvAddressEnd.setText("");
            holder1.itemView.setTag(item);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the raw time string of the segment's first point and the whole
                        // segment.
                        onItemClickListener.onItemClick(date, item.tracks);
                    }
                }
            });

            final GeoCoder mGeocoder = GeoCoder.newInstance();
            mGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Identity check: if the holder was rebound to another item before the answer
                    // arrived, the answer is dropped. The GeoCoder is destroyed either way, so
                    // each lookup uses a fresh instance.
                    if (holder1.itemView.getTag() == item && result != null && result.getAddress() != null && !"".equals(result.getAddress())) {
                        holder1.tvAddressBegin.setText(result.getAddress() + result.getSematicDescription());
                    }
                    mGeocoder.destroy();
                }
            });

            // The last point, where the trip began, fills the begin address. endGeocoder below
            // puts the first point into the end address.
            mGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(end1));

            final GeoCoder endGeocoder = GeoCoder.newInstance();
            endGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (holder1.itemView.getTag() == item && result != null && result.getAddress() != null && !"".equals(result.getAddress())) {
                        holder1.tvAddressEnd.setText(result.getAddress() + result.getSematicDescription());
                    }
                    endGeocoder.destroy();
                }
            });

            endGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(begin1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = mListItems.get(position);
        return item instanceof StickyListItem ? VIEW_TYPE_STICKY : VIEW_TYPE_NON_STICKY;
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Never returns null, because a null list is first replaced by an empty one.
     */
    public List<List<Track>> getTracks() {
        if (tracks == null) {
            tracks = new ArrayList<>();
        }
        return tracks;
    }

    /**
     * Takes the list without copying it. Sorting compares time strings case-insensitively. That
     * gives time order only while every time uses one fixed-width, zero-padded format such as
     * yyyy-MM-dd HH:mm:ss.
     */
    public void setListItems(List<List<Track>> tracks) {
        search = true;
        this.tracks = tracks;
        mListItems.clear();
        for (List<Track> track : tracks) {
            mListItems.add(new ListItem(track));
        }

        Collections.sort(mListItems, new Comparator<ListItem>() {
            @Override
            public int compare(ListItem o1, ListItem o2) {
                String time1 = o1.tracks.get(0).getTime();
                String time2 = o2.tracks.get(0).getTime();
                return time1.compareToIgnoreCase(time2);
            }
        });

        // insert a date header before the first track of each day
        StickyListItem lastHeader = null;
        // size grows with each insert, so the loop reaches every item. After a header goes in at
        // i, the same segment moves to i+1 and is checked again, but lastHeader already holds its
        // day, so it gets no second header. Example: segments A and B on one day and C on the next
        // become H(A), A, B, H(C), C.
        for (int i = 0, size = mListItems.size(); i < size; ++i) {
            ListItem item = mListItems.get(i);
            String time = DateUtils.dateFormat(item.tracks.get(0).getTime(), "yyyy-MM-dd");
            if (lastHeader == null || !DateUtils.dateFormat(lastHeader.tracks.get(0).getTime(), "yyyy-MM-dd").equals(time)) {
                lastHeader = new StickyListItem(item.tracks);
                mListItems.add(i, lastHeader);
                ++size;
            }
        }
        // A full refresh, because the whole list was rebuilt.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class StickyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        public StickyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_timeBegin)
        TextView tvTimeBegin;
        @BindView(R.id.tv_timeEnd)
        TextView tvTimeEnd;
        @BindView(R.id.tv_addressBegin)
        TextView tvAddressBegin;
        @BindView(R.id.tv_addressEnd)
        TextView tvAddressEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class StickyListItem extends ListItem {
        StickyListItem(List<Track> tracks) {
            super(tracks);
        }
    }

    private class ListItem {
        protected List<Track> tracks;

        ListItem(List<Track> tracks) {
            this.tracks = tracks;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String time, List<Track> tracks);
    }
}
