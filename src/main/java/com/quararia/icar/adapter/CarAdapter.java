/*
 * Shows a list of cars, one row per Car, and marks the row that matches a default car. The list is
 * filled by loadItem (append), notifyItem (copy) or notifyData (the caller's own list), and remove
 * deletes one row; each change is followed by the matching RecyclerView notification so rows are
 * rebound. onBindViewHolder fills a row in one of three modes: a car for which isInteadCar is
 * true, a car for which isOthers is true, or an editable car. Clicks go to the OnClickListener
 * given to the constructor: a row tap calls onCheck, and the edit icon or the tv label calls
 * onItemClick.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.Car;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows shown, in order; this starts empty so getItemCount is 0 before any data arrives.
     */
    private List<Car> mCars = new ArrayList<>();
    /**
     * Car whose row gets a visible tag; while this is null, onBindViewHolder leaves every tag
     * alone.
     */
    private Car carDefault;

    private OnClickListener onClickListener;
    /**
     * Appends after the current last row and announces only the new range; for example, with 3
     * cars and a list of 2, positions 3 and 4 are inserted.
     */
    public void loadItem(List<Car> list){
        int start = mCars.size();
        mCars.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }
    public void remove(int position){
        mCars.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one, since each of their positions dropped by one
        // and the click listeners set in onBindViewHolder capture the position they were bound
        // with.
        notifyItemRangeChanged(position,mCars.size() - position);
    }
    /**
     * Replaces the rows with a fresh copy of list, so later changes to the caller's list do not
     * reach the adapter, and then redraws everything.
     */
    public void notifyItem(List<Car> list,Car carDefault){
        mCars = new ArrayList<>();
        mCars.addAll(list);
        this.carDefault = carDefault;
        notifyDataSetChanged();
    }
    public CarAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for Glide in onBindViewHolder; RecyclerView creates a holder before binding it, so
        // context is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Unlike notifyItem, this keeps the caller's list object itself, so loadItem and remove
     * afterwards modify that same list.
     */
    public void notifyData(List<Car> mCars,Car carDefault){
        this.mCars = mCars;
        this.carDefault = carDefault;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Car car = mCars.get(position);
        // An empty icon, or one containing the text null, falls back to the bundled default logo;
        // otherwise the URL is loaded with that same drawable passed twice to
        // GlideUtils.newRequestOptions.
        if (Tool.isEmpty(car.getIcon()) || car.getIcon().contains("null")){
            Glide.with(context).load(R.drawable.car_logo_default).into(holder.logo);
        }else {
            Glide.with(context).load(car.getIcon()).apply(GlideUtils.newRequestOptions(
                    R.drawable.car_logo_default, R.drawable.car_logo_default
            )).into(holder.logo);
        }
        // In this mode only the plate from getInsteadCar is shown, and the other texts are blanked
        // and the edit controls hidden, because the holder may have shown a different car before.
        boolean isVisitor = car.isInteadCar();//是否是查看
        if (isVisitor){
            holder.tvCarNum.setText(car.getInsteadCar().getCarNum());
            holder.tvCarType.setText("");
            holder.edit.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
            holder.tvCarFrame.setText("");
            holder.tvCarEngine.setText("");
            holder.tvNickname.setText("");
            holder.tv1.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.GONE);
            holder.tv3.setVisibility(View.GONE);
        }else {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv2.setVisibility(View.VISIBLE);
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tvCarFrame.setText(car.getCarFrame());
            holder.tvCarEngine.setText(car.getCarEngine());
            holder.tvNickname.setText(car.getLoveCarName());

            // When isOthers is true, the edit icon and tv label are hidden; otherwise both are
            // shown and open onItemClick for this car.
            if (car.isOthers()){
                holder.edit.setVisibility(View.GONE);
                holder.tv.setVisibility(View.GONE);
            }else {

                holder.edit.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(true);
                holder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onItemClick(car, position);
                    }
                });
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onItemClick(car, position);
                    }
                });

            }
            // A null or empty plate shows a fixed placeholder text instead.
            if (car.getCarNum() == null || "".equals(car.getCarNum())){
                holder.tvCarNum.setText("车牌未设置");
            }else {
                holder.tvCarNum.setText(car.getCarNum());
            }
            // The type text prefers getPPinpai and falls back to getPChexi when that is empty;
            // without any config, a placeholder is shown.
            if (car.getConfigCarEn() != null){
                if (!Tool.isEmpty(car.getConfigCarEn().getPPinpai()))
                    holder.tvCarType.setText(car.getConfigCarEn().getPPinpai());
                else
                    holder.tvCarType.setText(car.getConfigCarEn().getPChexi());
            }else {
                holder.tvCarType.setText("车型未设置");
            }
        }


        // This is set in all three modes, so every row reports taps through onCheck.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onCheck(car,position);
            }
        });
        // With no default car set, binding ends here and the tag keeps its current visibility.
        if (carDefault == null) return;
        boolean isDefault;
        // A default that isInteadCar only matches rows of the same kind, compared by the ids of
        // their getInsteadCar objects; otherwise the two car ids are compared with equals.
        if (carDefault.isInteadCar()){
            if (car.isInteadCar()){
                isDefault = car.getInsteadCar().getId() == carDefault.getInsteadCar().getId();
            }else {
                isDefault = false;
            }
        }else {
            isDefault = carDefault.getId().equals(car.getId());
        }
        // The tag is set both ways because a recycled holder keeps the tag state of the car it
        // showed before.
        if (isDefault){
            if (holder.tag.getVisibility() == View.GONE)
                holder.tag.setVisibility(View.VISIBLE);
        }else {
            if (holder.tag.getVisibility() == View.VISIBLE)
                holder.tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mCars.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * CarAdapter$ViewHolder_ViewBinding, so each field needs a matching id in item_car.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;

        TextView tag;

        TextView tvNickname;

        TextView tvCarEngine;

        TextView tvCarFrame;

        ImageView logo;

        TextView tvCarNum;

        TextView tvCarType;

        TextView tv;

        TextView tv1;

        TextView tv2;

        TextView tv3;

        ClickImageView edit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Both callbacks receive the Car and the position captured when the row was bound.
     */
    public interface OnClickListener{
        void onCheck(Car car,int pos);
        void onItemClick(Car car,int pos);
    }
}
