/*
 * Lists track segments with the same row layout and binding as TrackAdapter's segment rows. It is
 * built on RecyclerViewWithNoDataAdapter, so there are no day headers and an empty result shows
 * the empty_route image. Each bound row shows the segment's two end times and reverse-geocodes
 * both ends into the address fields. Clicks are reported through TrackAdapter.OnItemClickListener.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.icar.R;
import com.quararia.icar.model.Track;
import com.quararia.icar.util.DateUtils;

import java.util.List;

/**
 * 与轨迹列表展示相同
 */

public class TrackSubsectionAdapter extends RecyclerViewWithNoDataAdapter<List<Track>> {
    /**
     * Shares TrackAdapter's listener type, so one handler can serve both lists. While it is unset,
     * clicks do nothing.
     */
    private TrackAdapter.OnItemClickListener onItemClickListener;

    /**
     * Reuses TrackAdapter.ViewHolder, which binds the four TextViews of the item_track row.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_track, viewGroup, false);
        TrackAdapter.ViewHolder viewHolder = new TrackAdapter.ViewHolder(root);
        return viewHolder;
    }

    /**
     * Each element of mData is one segment. It must hold at least one point with numeric lat and
     * lng, or get or parseDouble throws while binding.
     */
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, final List<List<Track>> mData) {
        final List<Track> tracks = mData.get(position);
        final TrackAdapter.ViewHolder holder1 = (TrackAdapter.ViewHolder) holder;
        final String date = tracks.get(0).getTime();
        String end = DateUtils.dateFormat(tracks.get(tracks.size() - 1).getTime(), "HH:mm:ss");
        String begin = DateUtils.dateFormat(tracks.get(0).getTime(), "HH:mm:ss");

        final LatLng end1 = new LatLng(Double.parseDouble(tracks.get(tracks.size() - 1).getLat()),
                Double.parseDouble(tracks.get(tracks.size() - 1).getLng()));
        final LatLng begin1 = new LatLng(Double.parseDouble(tracks.get(0).getLat()),
                Double.parseDouble(tracks.get(0).getLng()));
        // As in TrackAdapter, the last point's time is shown as the begin time and the first
        // point's time as the end time.
        holder1.tvTimeBegin.setText(end);
        holder1.tvTimeEnd.setText(begin);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(date, tracks);
                }
            }
        });

        // The segment list itself is the tag, and the callbacks compare it by identity to notice
        // that the row was recycled.
        holder1.itemView.setTag(tracks);
        holder1.tvAddressBegin.setText("");
        holder1.tvAddressEnd.setText("");
        final GeoCoder mGeocoder = GeoCoder.newInstance();
        mGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroyed before the tag check, so the GeoCoder is released even when the answer
                // is discarded.
                mGeocoder.destroy();
                if (holder1.itemView.getTag() != tracks) {
                    return;
                }
                if (result != null && result.getAddress() != null && !"".equals(result.getAddress())) {
                    holder1.tvAddressBegin.setText(result.getAddress() + result.getSematicDescription());
                }
            }
        });

        // The last point's address goes to the begin field. mGeocoder2 below geocodes the first
        // point into the end field.
        mGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(end1));

        final GeoCoder mGeocoder2 = GeoCoder.newInstance();
        mGeocoder2.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                mGeocoder2.destroy();
                if (holder1.itemView.getTag() != tracks) {
                    return;
                }
                if (result != null && result.getAddress() != null && !"".equals(result.getAddress())) {
                    holder1.tvAddressEnd.setText(result.getAddress() + result.getSematicDescription());
                }
            }
        });

        mGeocoder2.reverseGeoCode(new ReverseGeoCodeOption().location(begin1));
    }

    @Override
    public int getEmptyImageRes() {
        // Placeholder image shown when the track list is empty.
        return R.drawable.empty_route;
    }

    public void setOnItemClickListener(TrackAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
