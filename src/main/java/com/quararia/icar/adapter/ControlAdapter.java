/*
 * Shows each Control as an image tile, loading its icon by URL with Glide and passing taps to an
 * optional listener. A lock flag set through notifyData decides which of two named tiles is greyed
 * out and made unclickable. The first is disabled while locked, the second while unlocked, and
 * every other tile stays enabled. Changing the flag rebinds all rows.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.Control;
import com.quararia.icar.util.Tool;

import java.util.List;

public class ControlAdapter extends RecyclerViewWithNoDataAdapter<Control> {

    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private boolean isLock;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // The context is kept here and reused by Glide in bindHolder, so bindHolder depends on a
        // holder having been created first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder viewHolder, int position, List<Control> list) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final Control control = list.get(position);
        // With no URL, an earlier bind's pending load is cancelled and the image cleared, so a
        // recycled holder does not keep that bind's icon.
        if (!Tool.isEmpty(control.getUrl())) {
            Glide.with(mContext).load(control.getUrl()).into(holder.img);
        } else {
            Glide.with(mContext).clear(holder.img);
            holder.img.setImageDrawable(null);
        }
        // The listener is attached before clickability is set, because setOnClickListener makes
        // the view clickable again. In the other order a disabled tile would become tappable.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(control);
                }
            }
        });
        // Names are compared exactly, and a null name makes equals throw.
        if (control.getName().equals("远程设防")) {
            if (isLock) {
                // Saturation 0 turns the icon greyscale, giving the disabled look.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                holder.img.setColorFilter(colorFilter);
                holder.img.setClickable(false);
            } else {
                holder.img.setColorFilter(null);
                holder.img.setClickable(true);
            }
        } else if (control.getName().equals("远程解防")) {
            if (!isLock) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                holder.img.setColorFilter(colorFilter);
                holder.img.setClickable(false);
            } else {
                holder.img.setColorFilter(null);
                holder.img.setClickable(true);
            }
        }else {
            // Other tiles drop any grey filter and become clickable again, since a recycled holder
            // may have been bound as a disabled tile.
            holder.img.setColorFilter(null);
            holder.img.setClickable(true);
        }
    }

    /**
     * Sets the lock state and rebinds every row, so both named tiles switch their disabled look.
     */
    public void notifyData(boolean isLock) {
        this.isLock = isLock;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ClickImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Control control);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

}
