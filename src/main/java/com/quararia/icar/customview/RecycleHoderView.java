/*
 * Shows one Car as a card in a convenientbanner pager by filling a fixed set of text views and a
 * logo image. initView looks up the views once and keeps them in fields, and updateUI then writes
 * a Car's values into them. updateUI therefore relies on initView having run first, since the
 * fields stay null until then.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.model.Car;
import com.quararia.icar.util.GlideUtils;

public class RecycleHoderView extends Holder<Car> {
    /**
     * Taken from the item view at construction and used only to bind the Glide image request in
     * updateUI.
     */
    private Context mContext;
    TextView tvNickname;
    TextView tvCarEngine;
    TextView tvCarFrame;
    TextView tvCarNum;
    TextView tvCarType;
    private ImageView logo;

    public RecycleHoderView(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    protected void initView(View view) {
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvCarEngine = view.findViewById(R.id.tv_carEngine);
        tvCarFrame = view.findViewById(R.id.tv_carFrame);
        tvCarNum = view.findViewById(R.id.tv_carNum);
        tvCarType = view.findViewById(R.id.tv_cartype);
        logo = view.findViewById(R.id.iv_logo);
    }

    @Override
    public void updateUI(Car data) {
        // Each text field is overwritten on every call, so a view that is reused for another car
        // shows no leftover text.
        tvCarNum.setText(data.getCarNum());
        // With no config the type view is cleared. The full model name
        // wins over the series name when both exist.
        if (data.getConfigCarEn() != null) {
            if (data.getConfigCarEn().getPChexingmingcheng() != null) {
                tvCarType.setText(data.getConfigCarEn().getPChexingmingcheng());
            } else {
                tvCarType.setText(data.getConfigCarEn().getPChexi());
            }
        } else {
            tvCarType.setText("");
        }
        tvCarEngine.setText(data.getCarEngine());
        tvCarFrame.setText(data.getCarFrame());
        tvNickname.setText(data.getLoveCarName());
        // Loads the car's icon into the logo view, passing the default car logo drawable twice to
        // the request options helper.
        Glide.with(mContext).load(data.getIcon()).apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default)).into(logo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
