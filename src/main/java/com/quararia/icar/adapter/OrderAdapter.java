/*
 * Shows a list of service appointment orders. The framework calls getViewHolder to inflate each
 * row, then bindHolder to fill it with the shop, the programs, the car number, the status and the
 * time, load the shop logo, and attach listeners. A tap on the row opens a details screen with the
 * order passed as JSON. The evaluate and contact buttons forward to the listener installed through
 * setOnButtomClickListener, so that listener must be set before those buttons are tapped.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity;
import com.quararia.icar.util.GlideUtils;

import java.util.List;

public class OrderAdapter extends RecyclerViewWithNoDataAdapter<InsteadCarOrder> {
    private Context mContext;

    private OnButtomClickListener onButtomClickListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // The context is kept for the Glide call in bindHolder; rows are always created before
        // they are bound, so it is set by then.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<InsteadCarOrder> data) {
        final InsteadCarOrder insteadCarOrder = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Joins the program names with commas: for programs A and B the loop yields "A,B," and the
        // trailing comma is trimmed below to "A,B". With no programs the text stays empty.
        String s = "";
        for (MaintainProgram maintainProgram : data.get(position).getMaintainPrograms()) {
            s += maintainProgram.getName() + ",";
        }
        // strip the trailing comma
        viewHolder.program.setText(s.isEmpty() ? s : s.substring(0, s.length() - 1));
        viewHolder.carnum.setText(insteadCarOrder.getCarInfo().getCrmCarInfo().getCarNum());

        viewHolder.company.setText(insteadCarOrder.getCarShop().getName());
        viewHolder.status.setText(insteadCarOrder.getStatus());
        viewHolder.date.setText("预约时间: "+insteadCarOrder.getDateTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), AppointmentDetailsActivity.class);
                // The order is serialized with Gson so the details screen can rebuild it from the
                // extra named "insteadCarOrder".
                intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                view.getContext().startActivity(intent);
            }
        });

        // The shop's logo path is appended to a fixed base URL, and the car_service_4s drawable is
        // used as both the loading image and the error image.
        Glide.with(mContext).load("https://oss-files.example/" + data.get(position).getCarShop().getLogo()).apply(GlideUtils.newRequestOptions(R.drawable.car_service_4s, R.drawable.car_service_4s)).into(viewHolder.iv);
        final String status = insteadCarOrder.getStatus();
        viewHolder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is handed to the listener together with the
                // order.
                onButtomClickListener.onEvaluate(insteadCarOrder, position);
            }
        });
        viewHolder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtomClickListener.onContact(insteadCarOrder);
            }
        });

        // Every listed status shows the contact button, and only "待评价" also shows the evaluate
        // button. Any other status leaves both buttons as the recycled row last had them.
        switch (status) {
            case "待确认":
                viewHolder.contact.setVisibility(View.VISIBLE);
                viewHolder.evaluate.setVisibility(View.GONE);
                break;
            case "已确认":
                viewHolder.contact.setVisibility(View.VISIBLE);
                viewHolder.evaluate.setVisibility(View.GONE);
                break;
            case "待评价":
                viewHolder.contact.setVisibility(View.VISIBLE);
                viewHolder.evaluate.setVisibility(View.VISIBLE);
                break;
            case "已完成":
                viewHolder.contact.setVisibility(View.VISIBLE);
                viewHolder.evaluate.setVisibility(View.GONE);
                break;
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView company;
        @BindView(R.id.tv_program)
        TextView program;
        @BindView(R.id.tv_carNum)
        TextView carnum;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.tv_evaluate)
        TextView evaluate;
        @BindView(R.id.tv_contact)
        TextView contact;
        @BindView(R.id.tv_cartype)
        TextView cartype;
        @BindView(R.id.iv)
        ImageView iv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnButtomClickListener(OnButtomClickListener onButtomClickListener) {
        this.onButtomClickListener = onButtomClickListener;
    }

    /**
     * Callbacks for the two row buttons; evaluate also receives the adapter position the row was
     * bound at.
     */
    public interface OnButtomClickListener {
        void onEvaluate(InsteadCarOrder insteadCarOrder, int position);

        void onContact(InsteadCarOrder insteadCarOrder);
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_myorder;
    }
}
