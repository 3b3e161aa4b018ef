/*
 * Lists maintenance appointments through RecyclerViewWithNoDataAdapter, which calls getViewHolder,
 * bindHolder and getEmptyImageRes. Rows reuse OrderAdapter.ViewHolder on the item_order layout.
 * bindHolder fills in the vehicle, programs, company, time and 4S logo, and shows the contact and
 * evaluate buttons according to status. Tapping a row opens AppointmentDetailsActivity with the
 * order as JSON, while the two buttons report to OnButtomClickListener.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity;
import com.quararia.icar.util.GlideUtils;

import java.util.List;

public class MaintainOrderAdapter extends RecyclerViewWithNoDataAdapter<MaintainOrder> {

    private OnButtomClickListener onButtomClickListener;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Keeps the parent's context for the Glide call in bindHolder. Holders are created before
        // they are bound, so it is set by then.
        mContext = parent.getContext();
        return new OrderAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder viewHolder, int pos, List<MaintainOrder> mList) {
        OrderAdapter.ViewHolder holder = (OrderAdapter.ViewHolder) viewHolder;
        MaintainOrder maintainOrder = mList.get(pos);
        if (maintainOrder.getCarNum() != null){
            holder.carnum.setText(maintainOrder.getCarNum()+"");
        }else {
            holder.carnum.setText("尚未设置车牌");
        }
        if (maintainOrder.getCarEnName() != null) {
            holder.cartype.setText(maintainOrder.getCarEnName());
        } else {
            holder.cartype.setText("");
        }
        // Joins program names with commas. For example, ["A","B"] builds "A,B,", and the trim
        // below turns it into "A,B"; an empty program list gives "".
        String programList = "";
        for(MaintainProgram maintainprogram:mList.get(pos).getMaintainprogramList()){
            programList+=maintainprogram.getName()+",";
        }
        // drop the trailing comma
        holder.program.setText(programList.isEmpty() ? "" : programList.substring(0,programList.length()-1));
        holder.company.setText(maintainOrder.getFourSCompanyName());
        holder.date.setText("预约时间 "+maintainOrder.getAppointmentTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),AppointmentDetailsActivity.class);
                // The whole order is passed as a Gson JSON string under the "maintainOrder" extra.
                intent.putExtra("maintainOrder",new Gson().toJson(maintainOrder));
                v.getContext().startActivity(intent);
            }
        });
        // Appends the stored logo name to the fixed asset base URL, passing car_service_4s for
        // both drawable arguments of GlideUtils.newRequestOptions.
        Glide.with(mContext).load("https://assets.example/"+maintainOrder.getFoursLogo()).apply(GlideUtils.newRequestOptions(R.drawable.car_service_4s,R.drawable.car_service_4s)).into(holder.iv);
        int state = maintainOrder.getStatus();
        // Both button listeners are set on every bind; the status switch below only decides
        // whether the buttons are visible.
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pos is the position the row had when it was bound.
                onButtomClickListener.onEvaluate(maintainOrder,pos);
            }
        });
        holder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtomClickListener.onContact(maintainOrder);
            }
        });
        // Status 1 ("已完成") and 2 ("已预约") show only contact; 3 ("待评价") also shows evaluate. Any
        // other status leaves the text and visibility from the holder's previous row.
        switch (state){
            case 1:
                holder.status.setText("已完成");
                holder.contact.setVisibility(View.VISIBLE);
                holder.evaluate.setVisibility(View.GONE);
                break;
            case 2:
                holder.status.setText("已预约");
                holder.contact.setVisibility(View.VISIBLE);
                holder.evaluate.setVisibility(View.GONE);
                break;
            case 3:
                holder.status.setText("待评价");
                holder.contact.setVisibility(View.VISIBLE);
                holder.evaluate.setVisibility(View.VISIBLE);
                break;

        }

    }

    public void setOnButtomClickListener(OnButtomClickListener onButtomClickListener){
        this.onButtomClickListener = onButtomClickListener;
    }

    public interface OnButtomClickListener{

        void onEvaluate(MaintainOrder maintainOrder,int pos);

        void onContact(MaintainOrder maintainOrder);
    }

    /**
     * Image the base class shows when the list has no data.
     */
    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_myorder;
    }
}
