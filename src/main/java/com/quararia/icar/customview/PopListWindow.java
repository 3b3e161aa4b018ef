/*
 * Static factories inflate a layout that holds a RecyclerView, fill it through an anonymous
 * adapter backed by the given strings, and wrap it in a focusable PopupWindow with outside touches
 * turned off. The caller shows and positions the returned window. The overload that takes a
 * listener dismisses its window itself once an item is picked and passed on.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewholder.ResultViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a new PopupWindow on each call of either overload, bound to the given context.
 */
public class PopListWindow {
    RecyclerView rv;

    /**
     * Sizes the window at 100 by 90 dp, converted with Tool.dip2px, and inflates each row from
     * item_title.
     */
    public static PopupWindow newPopupWindow(Context context, int height, int width, final ArrayList<String> items) {
        final PopupWindow mPopWindow;
        View contentview = LayoutInflater.from(context).inflate(R.layout.layout_insurance_func, null);
        mPopWindow = new PopupWindow(contentview, Tool.dip2px(context, 100), Tool.dip2px(context, 90), true);
        mPopWindow.setOutsideTouchable(false);
        RecyclerView rv = (RecyclerView) contentview.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new RecyclerView.Adapter() {
            // Every holder is created as a ResultViewHolder, which keeps the cast in
            // onBindViewHolder valid.
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
                return new ResultViewHolder(item);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ResultViewHolder) holder).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        return mPopWindow;
    }

    /**
     * Width matches the parent and height wraps the list, so the window grows with the item count;
     * rows come from item_poplist.
     */
    public static PopupWindow newPopupWindow(Context context, final List<String> items, OnItemClickListener<String> onItemClickListener) {
        final PopupWindow mPopWindow;
        View contentview = LayoutInflater.from(context).inflate(R.layout.popwindow_list, null);
        mPopWindow = new PopupWindow(contentview, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        RecyclerView rv = (RecyclerView) contentview.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poplist, parent, false);
                return new ResultViewHolder(item);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ResultViewHolder) holder).setText(items.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener a tap does nothing and the window stays open.
                        // Otherwise the chosen string is delivered first, and then the window is
                        // dismissed.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(items.get(position));
                            mPopWindow.dismiss();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return mPopWindow;
    }
}
