/*
 * Binds a flat alarm list into AlarmAdapter's item_alarm rows, with no date headers. The
 * RecyclerViewWithNoDataAdapter base asks this class for row holders through getViewHolder, for
 * binding through bindHolder and for an image through getEmptyImageRes. Each row starts with a
 * blank address. That address is filled asynchronously by reverse geocoding the alarm's blat and
 * blng values, which are passed to the geocoder unconverted.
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
import com.quararia.icar.model.Alarm;
import com.quararia.icar.util.DateUtils;

import java.util.List;

public class AlarmRecordAdapter extends RecyclerViewWithNoDataAdapter<Alarm> {
    private AlarmAdapter.OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false);
        return new AlarmAdapter.ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<Alarm> alarmList) {
        AlarmAdapter.ViewHolder viewHolder = (AlarmAdapter.ViewHolder) holder;
        Alarm alarm = alarmList.get(position);

        viewHolder.tvTime.setText(DateUtils.dateFormat(alarm.getAlarmTime(), "HH:mm:ss"));
        viewHolder.tvType.setText(alarm.getAlarmTypeDesc());
        viewHolder.tvAddress.setText("");
        // The tag marks which alarm the row now shows; the callback compares against it.
        viewHolder.tvAddress.setTag(alarm);

        GeoCoder mGeocoder = GeoCoder.newInstance();
        mGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The geocoder is released before the result is used; the address is read from the
                // result object, not the geocoder.
                mGeocoder.destroy();
                // A result is applied only if the row still shows this alarm and the address is
                // non-empty, so late results for recycled rows are dropped.
                if (viewHolder.tvAddress.getTag() == alarm && reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                    viewHolder.tvAddress.setText(reverseGeoCodeResult.getAddress());
                }
            }
        });

        // No lookup without both coordinates; the geocoder is released at once and the address
        // stays blank.
        if (alarm.getBlat() != null && alarm.getBlng() != null) {
            mGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(alarm.getBlat()), Double.parseDouble(alarm.getBlng()))));
        } else {
            mGeocoder.destroy();
        }

        // Re-set on each bind so a click reports the alarm currently shown, or nothing if no
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(alarm);
        });
    }

    public void setOnItemClickListener(AlarmAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_alarm;
    }
}
