/*
 * Shows one cell per CarShare with the customer's head image, nickname and a delete button,
 * followed by one extra cell for adding a share. The extra cell is always the last position, which
 * getItemViewType picks out and getItemCount counts. Taps are not handled here but passed to the
 * OnItemClickListener: onDel gets the share of that row, and onAdd fires for the extra cell. The
 * share list is the caller's own list, which addMoreItem appends to.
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
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.util.GlideUtils;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private static final int NOT_DEFAULT = 2;//网络获取的图片
    private static final int DEFAULT = 1;//添加按钮
    private List<CarShare> carShares;

    public FriendAdapter(List<CarShare> carShares) {
        this.carShares = carShares;
    }

    /**
     * 添加
     *
     * @param carShare
     */
    public void addMoreItem(CarShare carShare) {
        // The new share takes index size-1, just before the add cell, which moves up by one; with
        // 2 shares the new one is inserted at 2 and the add cell moves to 3.
        carShares.add(carShare);
        notifyItemInserted(carShares.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder uses the context kept here to start Glide, so binding relies on a
        // holder having been created first.
        mContext = parent.getContext();
        inflater = LayoutInflater.from(parent.getContext());
        // Gives the parent list 20 pixels of padding on each side.
        parent.setPadding(20, 20, 20, 20);
        switch (viewType) {
            case NOT_DEFAULT:
                return new ViewHolder(inflater.inflate(R.layout.item_image_friend, parent, false));
            case DEFAULT:
                return new DefaultViewHolder(inflater.inflate(R.layout.item_image_default, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add cell: with 3 shares getItemCount is 4, so position 3 is
        // DEFAULT and positions 0 to 2 are NOT_DEFAULT.
        if (position + 1 == getItemCount()) {
            return DEFAULT;
        } else {
            return NOT_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The head image path is appended to a fixed base address, and user_head_img is passed
            // to GlideUtils for both of its drawable arguments.
            Glide.with(mContext).load("https://files.example/"+carShares.get(position).getCustomer().getHeadImgUrl()).apply(GlideUtils.newRequestOptions(R.drawable.user_head_img, R.drawable.user_head_img)).into(viewHolder.ivImage);
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setOnItemClickListener must
                    // run before any row is tapped.
                    onItemClickListener.onDel(carShares.get(position));
                }
            });
            viewHolder.tvName.setText(carShares.get(position).getCustomer().getNickName());
        } else if (holder instanceof DefaultViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   onItemClickListener.onAdd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the share count for the trailing add cell, so an empty list still shows
        // that cell.
        return carShares.size() + 1;
    }


    public static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv)
        CircleImageView ivImage;
        @BindView(R.id.iv_delete)
        ClickImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onDel(CarShare carShare);
        void onAdd();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
