/*
 * Shows alarm settings as switch rows. The first half of the list drives the app flag and the
 * second half the weixin flag, while types 1000 and 1001 are plain title rows with no switch.
 * onBindViewHolder picks the title, colours and switch icon from the AlarmSetting at that
 * position. A tap on the switch reports the new value through OnChangeListener, then updates the
 * icon and the setting itself. notifyData swaps the list and redraws only one position.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.AlarmSetting;
import com.quararia.icar.util.Constant;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Must be non-null, since the constructor stores whatever it is given and getItemCount and
     * every bind read it.
     */
    private List<AlarmSetting> mList;
    private OnChangeListener onChangeListener;
    private Context mContext;

    public NotificationAdapter(List<AlarmSetting> list) {
        mList = list;
    }

    public void notifyData(List<AlarmSetting> mList, int position) {
        this.mList = mList;
        // Only the given position is rebound, so other rows keep what they showed from the old
        // list until they are bound again.
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AlarmSetting alarmSetting = mList.get(position);
        // Any type other than 1000 and 1001 gets a switch, and its title comes from
        // Constant.alarmType looked up by that type.
        if (alarmSetting.getAlarmType() != 1000 && alarmSetting.getAlarmType() != 1001) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(Constant.alarmType.get(alarmSetting.getAlarmType()));
            // Colour, background and visibility are set here and again in the else branch, so a
            // recycled row never keeps the look of the other kind.
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap changes nothing, not even the icon. With one, the
                    // listener is told the new value before the icon and the setting are flipped.
                    if (onChangeListener != null) {
                        // The half is found with integer division: with 7 settings, 7/2 is 3, so
                        // positions 0 to 2 toggle app and positions 3 to 6 toggle weixin.
                        if (position < mList.size() / 2) {
                            if (alarmSetting.isApp()) {
                                onChangeListener.onChange(mList.get(position), position, "app", false);
                                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_off));
                                alarmSetting.setApp(false);
                            } else {
                                onChangeListener.onChange(mList.get(position), position, "app", true);
                                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.siwtch_on));
                                alarmSetting.setApp(true);
                            }
                        } else {
                            if (alarmSetting.isWeixin()) {
                                onChangeListener.onChange(mList.get(position), position, "weixin", false);
                                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_off));
                                alarmSetting.setWeixin(false);
                            } else {
                                onChangeListener.onChange(mList.get(position), position, "weixin", true);
                                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.siwtch_on));
                                alarmSetting.setWeixin(true);
                            }
                        }
                    }
                }
            });

            // The icon mirrors the same flag the tap toggles, using the same position split as the
            // click handler.
            if (position < mList.size() / 2) {
                if (alarmSetting.isApp()) {
                    holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.siwtch_on));
                } else {
                    holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_off));
                }
            } else {
                if (alarmSetting.isWeixin()) {
                    holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.siwtch_on));
                } else {
                    holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switch_off));
                }
            }
        } else {
            holder.ivState.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black1));
            // A row of type 1000 or 1001 has only its fixed title, and these two checks pick which
            // one it shows.
            if (alarmSetting.getAlarmType() == 1000) {
                holder.tvTitle.setText("App推送");
            } else if (alarmSetting.getAlarmType() == 1001) {
                holder.tvTitle.setText("微信通知");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


    public interface OnChangeListener {
        void onChange(AlarmSetting alarmSetting, int position, String type, boolean checked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.iv_state)
        ImageView ivState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
