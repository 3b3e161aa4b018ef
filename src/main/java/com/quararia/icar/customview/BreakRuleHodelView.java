/*
 * Holder for one Car page in a convenient-banner carousel. updateUI fills the type, plate text and
 * logo from the Car. The three counters come only from update, so they show whatever the caller
 * last passed, not values from the Car.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.model.Car;
import com.quararia.icar.util.GlideUtils;

public class BreakRuleHodelView extends Holder<Car> {
    private TextView num, cartype, carNum, count, pay;
    private ImageView logo;
    private Context mContext;

    public BreakRuleHodelView(View itemView) {
        super(itemView);
        // The context comes from the item view, so Glide can be started later in updateUI.
        mContext = itemView.getContext();
    }

    @Override
    protected void initView(View itemView) {
        cartype = (TextView) itemView.findViewById(R.id.tv_cartype);
        logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        carNum = (TextView) itemView.findViewById(R.id.tv_carNum);
        pay = (TextView) itemView.findViewById(R.id.tv_pay);
        count = (TextView) itemView.findViewById(R.id.tv_count);
        num = (TextView) itemView.findViewById(R.id.tv_num);
    }

    @Override
    public void updateUI(Car car) {
        cartype.setText(car.getCarType());
        carNum.setText(car.getCarNum());
        // The default car logo drawable is passed twice to GlideUtils.newRequestOptions.
        Glide.with(mContext).load(car.getIcon()).apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R
                .drawable.car_logo_default)).into(logo);
    }

    public void update(int countNum, int payMoney, int unhandle) {
        // Each int is turned into text by appending an empty string, because setText(int) would
        // treat the number as a string resource id.
        pay.setText(payMoney + "");
        count.setText(countNum + "");
        num.setText(unhandle + "");
    }

}
