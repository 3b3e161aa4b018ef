/*
 * Shows a list of devices, one row per Device, with its equipment number, SIM number, status and
 * service date, plus a delete button and a checkbox marking the default device. The default is the
 * device whose id equals the stored deviceId: onBindViewHolder checks the box from that
 * comparison, and notifyItem replaces the id and redraws every row. Taps go to an optional
 * OnClickListener. Delete passes the device id and row position. Checking a box first clears every
 * other checkbox in the list, then passes the Device. remove keeps the backing list and the
 * display in step.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.Device;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    /**
     * Id of the default device, compared with Device.getId in onBindViewHolder to decide each
     * row's checkbox.
     */
    private int deviceId;

    /**
     * Drops the item from the shared list, then tells the RecyclerView which rows moved.
     */
    public void remove(int posotion) {
        mList.remove(posotion);
        notifyItemRemoved(posotion);
        // Rebinds every row after the removed one, so the position captured in its delete listener
        // matches its new index. For example, with five items and position 1, the list shrinks to
        // four and rows 1 to 3 are rebound.
        notifyItemRangeChanged(posotion, mList.size() - posotion);
    }

    public interface OnClickListener {
        void onDelete(int id, int position);

        void onCheck(Device device);
    }

    private List<Device> mList;
    private OnClickListener onClickListener;

    /**
     * The list is kept by reference, not copied, so remove and any outside change act on the same
     * list.
     */
    public DeviceAdapter(List<Device> mList, int deviceId) {
        this.mList = mList;
        this.deviceId = deviceId;
    }

    public void notifyItem(int deviceId) {
        this.deviceId = deviceId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Device deviceDetails = mList.get(position);
        holder.tvDeviceId.setText(deviceDetails.getEquipNum());
        holder.tvSimNum.setText(deviceDetails.getSimNum());
        // Only a product status of exactly 1 shows the normal text; any other value shows the
        // abnormal text.
        if (deviceDetails.getProductStatus() == 1) {
            holder.tvStatus.setText("正常");
        } else {
            holder.tvStatus.setText("不正常");
        }
        // The date is shown only when both the service date and the service start date are
        // non-empty, and only the service date is formatted. Otherwise the text is cleared, so a
        // recycled row does not keep an earlier device's date.
        if (!Tool.isEmpty(deviceDetails.getServiceDate()) && !Tool.isEmpty(deviceDetails.getServiceStartDate())) {
            String validityDate = DateUtils.dateFormat(deviceDetails.getServiceDate(), "yyyy/MM/dd");
            holder.tvValidityDate.setText(validityDate);
        } else {
            holder.tvValidityDate.setText("");
        }

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // position is the row index at bind time; remove rebinds the later rows so
                    // this value stays current after deletions.
                    onClickListener.onDelete(deviceDetails.getId(), position);
                }
            }
        });

        holder.cbDeviceDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置默认设备
                if (holder.cbDeviceDefault.isChecked()) {
                    // The item's parent is the RecyclerView, so every CheckBox among its
                    // descendants, meaning the rows currently attached, is unchecked. This row's
                    // box is then re-checked.
                    List<View> views = getAllChildViews((View) holder.itemView.getParent());
                    for (View viewss : views) {
                        if (viewss instanceof CheckBox) {
                            ((CheckBox) viewss).setChecked(false);
                        }
                    }
                    holder.cbDeviceDefault.setChecked(true);
                    if (onClickListener != null) {
                        onClickListener.onCheck(deviceDetails);
                    }
                } else {
                    // Tapping the current default unchecks it, and re-checking it here keeps a
                    // default in place, so the default can only be moved, never cleared.
                    holder.cbDeviceDefault.setChecked(true);
                }
            }
        });

        // The box state is set from deviceId alone. The click handler does not change deviceId, so
        // notifyItem is the call that makes a new default survive later rebinds.
        if (deviceId == deviceDetails.getId()) {
            holder.cbDeviceDefault.setChecked(true);
        } else {
            holder.cbDeviceDefault.setChecked(false);
        }

    }

    /**
     * Collects every descendant of view depth-first, listing each view before its own children. A
     * view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_deviceId)
        TextView tvDeviceId;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_validityDate)
        TextView tvValidityDate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.cb_deviceDefault)
        CheckBox cbDeviceDefault;
        @BindView(R.id.tv_simNum)
        TextView tvSimNum;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so they are set before
         * onBindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
