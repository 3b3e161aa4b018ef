/*
 * Lists managers with name, phone and head picture, and passes taps on each row's unbind and
 * contact views to one OnClickListener. getViewHolder inflates the row and keeps the parent's
 * Context. bindHolder later uses that Context for Glide and for the fallback drawable, so a holder
 * must be created by this adapter before any bind. The listener is read at tap time, so it can be
 * set or replaced after rows are bound.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.model.Manager;
import com.quararia.icar.util.Tool;

import java.util.List;

public class ManagerAdapter extends RecyclerViewWithNoDataAdapter<Manager> {
    /**
     * May stay null, and both click handlers then ignore the tap.
     */
    private OnClickListener onClickListener;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<Manager> mData) {
        final Manager manager = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(manager.getName());
        viewHolder.phone.setText(manager.getPhone());

        // An empty head url gets the m_img drawable instead, which also replaces any picture a
        // reused row was still showing.
        if (!Tool.isEmpty(manager.getHeadUrl())) {
            Glide.with(mContext).load("https://files.example/" + manager.getHeadUrl()).into(viewHolder.headpic);
        } else {
            viewHolder.headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.m_img));
        }

        // Both handlers capture this row's Manager, so the callback receives the record that was
        // bound rather than one looked up at tap time.
        viewHolder.unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onUnbind(manager);
            }
        });

        viewHolder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onContact(manager);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

    public interface OnClickListener {
        void onUnbind(Manager manager);

        void onContact(Manager manager);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_phone)
        TextView phone;
        @BindView(R.id.tv_unbind)
        TextView unbind;
        @BindView(R.id.tv_contact)
        TextView contact;
        @BindView(R.id.headpic)
        CircleImageView headpic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
