/*
 * Shows alarms in a RecyclerView grouped by day. setListItems wraps each Alarm in a ListItem,
 * sorts the items by alarm time and inserts a StickyListItem header before each new date.
 * getItemViewType returns a layout id, which onCreateViewHolder inflates to pick a header or row
 * holder. Rows show time and type at once. The address fills in later from an asynchronous reverse
 * geocode of the alarm's coordinates, and the view's tag discards results that arrive after a row
 * is recycled.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.icar.R;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are layout ids, so onCreateViewHolder can hand viewType straight to inflate.
     */
    static final int VIEW_TYPE_STICKY = R.layout.item_title_time;
    static final int VIEW_TYPE_NON_STICKY = R.layout.item_alarm;

    private List<ListItem> mListItems = new ArrayList<>();
    private List<Alarm> alarmList = new ArrayList<>();
    private GeoCoder mGeocoder = GeoCoder.newInstance();

    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_STICKY:
                return new StickyViewHolder(inflater.inflate(viewType, parent, false));
            case VIEW_TYPE_NON_STICKY:
                return new ViewHolder(inflater.inflate(viewType, parent, false));
        }
        // Unreachable for the two ids getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = mListItems.get(position);

        if (holder instanceof StickyViewHolder) {
            StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
            // The header shows the date of the first alarm of its day, the one it was built from.
            stickyViewHolder.tvTime.setText(DateUtils.dateFormat(listItem.alarm.getAlarmTime(), "yyyy-MM-dd"));

        } else if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTime.setText(DateUtils.dateFormat(listItem.alarm.getAlarmTime(), "HH:mm:ss"));
            viewHolder.tvType.setText(listItem.alarm.getAlarmTypeDesc());
            // Blank the old address first so a recycled row never shows the previous alarm's
            // address while the lookup runs.
            viewHolder.tvAddress.setText("");
            viewHolder.tvAddress.setTag(listItem.alarm);

            // A new GeoCoder per bind, destroyed in its own callback once the result arrives.
            GeoCoder mGeocoder = GeoCoder.newInstance();
            mGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The identity check on the tag drops a late result for a row that has since
                    // been rebound to another alarm; empty addresses are also ignored.
                    if (viewHolder.tvAddress.getTag() == listItem.alarm && reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                        viewHolder.tvAddress.setText(reverseGeoCodeResult.getAddress());
                    }
                    mGeocoder.destroy();
                }
            });

            // 调用百度地图查询地址
            mGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(BaiduUtils.gpsTranstoBaidu(Double.parseDouble(listItem.alarm.getLat()), Double.parseDouble(listItem.alarm.getLng()))));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(listItem.alarm);

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = mListItems.get(position);
        if (item instanceof StickyListItem) {
            return R.layout.item_title_time;
        } else {
            return R.layout.item_alarm;
        }
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Replaces all items and rebuilds the headers, so callers pass the full alarm list each time.
     */
    public void setListItems(final List<Alarm> alarmList) {
        this.alarmList = alarmList;
        mListItems.clear();

        for (Alarm alarm : alarmList) {
            mListItems.add(new ListItem(alarm));
        }

        // Null times sort last. Other times compare as strings ignoring case, so order is
        // chronological only when the strings sort lexically, e.g. "2020-05-01 08:00:00" before
        // "2020-05-01 09:00:00".
        Collections.sort(mListItems, new Comparator<ListItem>() {
            public int compare(ListItem item1, ListItem item2) {
                String time1 = item1.alarm.getAlarmTime();
                String time2 = item2.alarm.getAlarmTime();
                if (time1 == null) return time2 == null ? 0 : 1;
                if (time2 == null) return -1;
                return time1.compareToIgnoreCase(time2);
            }
        });

        StickyListItem prevItem = null;
        // Example: sorted A and B on 05-01 and C on 05-02. At i=0 a header for A is inserted,
        // giving [H(A),A,B,C]. At i=3 C's date differs, giving [H(A),A,B,H(C),C]. Growing size
        // keeps the loop reaching the last item, and each insert shifts the current item to i+1.
        for (int i = 0, size = mListItems.size(); i < size; i++) {
            ListItem item = mListItems.get(i);
            // Null-time alarms sit at the end after sorting, get no header, and trail the last
            // day's group.
            if (item.alarm.getAlarmTime() == null) continue;
            String date = DateUtils.dateFormat(item.alarm.getAlarmTime(), "yyyy-MM-dd");
            StickyListItem stickyItem = null;

            // 插入时间分隔数据
            if (prevItem == null || !DateUtils.dateFormat(prevItem.alarm.getAlarmTime(), "yyyy-MM-dd").equals(date)) {
                stickyItem = new StickyListItem(item.alarm);
                prevItem = stickyItem;
                mListItems.add(i, stickyItem);
                size += 1;
            }
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_alarm)
        TextView tvType;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public static class StickyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        public StickyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Alarm alarm);
    }


    /**
     * The wrapper lets header and alarm entries share one list; StickyListItem only marks an entry
     * as a header.
     */
    private class ListItem {
        protected Alarm alarm;

        ListItem(Alarm alarm) {
            this.alarm = alarm;

        }
    }

    private class StickyListItem extends ListItem {
        StickyListItem(Alarm alarm) {
            super(alarm);
        }
    }
}
