/*
 * Adds a one-row empty placeholder to a RecyclerView adapter. mData holds the real rows, and
 * mEmptyType is either 0 or EMPTY_VIEW (1), so it doubles as the count of placeholder rows that
 * getItemCount adds. addData and setEmpty switch between the two states with fine-grained
 * notifications. Subclasses supply the row holder, the binding and the placeholder image.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quararia.icar.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewWithNoDataAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<T> mData;

    /**
     * Also serves as the placeholder's view type. Normal rows get the default type 0 from
     * super.getItemViewType.
     */
    private final int EMPTY_VIEW = 1;
    private int mEmptyType = 0;

    public RecyclerViewWithNoDataAdapter() {
        mData = new ArrayList<T>();
    }

    /**
     * A placeholder row inflates item_nodata and shows the drawable from getEmptyImageRes. Every
     * other view type is created by the subclass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder retViewHolder = null;
        if (EMPTY_VIEW != viewType) {
            return getViewHolder(viewGroup);
        }

        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nodata, viewGroup, false);
        ((ImageView) root.findViewById(R.id.iv_nomessage)).setImageDrawable(viewGroup.getContext().getResources().getDrawable(getEmptyImageRes()));
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(root);
        retViewHolder = emptyViewHolder;
        return retViewHolder;
    }

    /**
     * Placeholder rows have nothing to bind. Real rows get the whole list plus their position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder)
            return;
        bindHolder(holder, position, mData);
    }

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup);

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position, List<T> mData);

    public abstract int getEmptyImageRes();

    /**
     * Rebinding the rows after the removed one keeps the positions passed to bindHolder current.
     * With 5 rows, removing index 1 rebinds indices 1 to 3.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * Appends a page after the existing rows and leaves the placeholder flag as it is. An empty
     * page sends no notification.
     */
    public void loadItem(List<T> d) {
        if (d.size() == 0) {
            return;
        }
        int lastCount = mData.size();
        mData.addAll(d);
        notifyItemRangeInserted(lastCount, d.size());
    }

    /**
     * In empty mode every position reports EMPTY_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        if (mEmptyType == EMPTY_VIEW)
            return EMPTY_VIEW;

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size() + mEmptyType;
        else
            return mEmptyType;
    }

    /**
     * Replaces all rows, removing the old ones first. A null or empty list then turns the
     * placeholder on, inserting it once at 0. A non-empty list removes the placeholder before
     * inserting its rows at 0, so each notification matches the current count.
     */
    public void addData(List<T> d) {
        if (!mData.isEmpty()) {
            int lastCount = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, lastCount);
        }
        if (d == null || d.isEmpty()) {
            if (mEmptyType != EMPTY_VIEW) {
                mEmptyType = EMPTY_VIEW;
                notifyItemInserted(0);
            }
            return;
        }
        if (mEmptyType == EMPTY_VIEW) {
            mEmptyType = 0;
            notifyItemRemoved(0);
        }

        mData.addAll(d);
        notifyItemRangeInserted(0, d.size());
    }

    public List<T> getmData() {
        return mData;
    }

    /**
     * Clears all rows and shows the placeholder. Repeated calls send no further notifications.
     */
    public void setEmpty() {
        if (!mData.isEmpty()) {
            int lastCount = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, lastCount);
        }
        if (mEmptyType != EMPTY_VIEW) {
            mEmptyType = EMPTY_VIEW;
            notifyItemInserted(0);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mEmptyView;

        public EmptyViewHolder(View emptyView) {
            super(emptyView);
            mEmptyView = (ImageView) emptyView.findViewById(R.id.iv_nomessage);

        }
    }
}
