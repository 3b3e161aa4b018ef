/*
 * Shows brands grouped by first letter, with a header row before each group. setListItems wraps
 * each Brand, sorts by first letter ignoring case, then inserts a StickyListItem header at the
 * start of each run of equal letters and records its position in map. getItemViewType returns a
 * layout id, which onCreateViewHolder inflates directly. Headers bind just the letter, while brand
 * rows bind a name and a logo, and a tap on a brand row's item view reports its Brand to the
 * listener.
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

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.model.Brand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandAdapter.GroupViewHolder> {
    private List<ListItem> mListItems = new ArrayList<>();
    private Context mContext;
    /**
     * Maps each first letter to the adapter position of its header row; it is rebuilt on every
     * setListItems call and handed out as is by getMap.
     */
    private Map<String,Integer> map = new HashMap<>();
    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // viewType is one of the two layout ids from getItemViewType, so it can be inflated
        // without translation.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, final int position) {

        // Header rows only set the letter text; they do not use their iv and item views.
        if (mListItems.get(position) instanceof StickyListItem) {//标题
            holder.bind(mListItems.get(position).brand.getFirstLetter());
        }else {

            Glide.with(mContext).load("https://cdn.example/"+mListItems.get(position)
                    .brand.getpPinpaiLogo()).into(holder.iv);
            holder.bind(mListItems.get(position));
           holder.item.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (null != onItemClickListener){
                       onItemClickListener.onItemClick(mListItems.get(position).brand);
                   }
               }
           });
        }
    }
    public Map<String, Integer> getMap() {
        return map;
    }
    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mListItems.get(position) instanceof StickyListItem) return VIEW_TYPE_STICKY;
        return VIEW_TYPE_NON_STICKY;
    }
    /**
     * Layout resource ids double as view type ids, which keeps the two types distinct.
     */
    static final int VIEW_TYPE_NON_STICKY = R.layout.item_brand;
    static final int VIEW_TYPE_STICKY = R.layout.item_menu_sticky;
    public void setListItems(List<Brand> brandList) {
        mListItems.clear();
        map.clear();
        for (Brand item : brandList) mListItems.add(new ListItem(item));

        // Collections.sort is stable, so brands with the same letter keep their input order.
        Collections.sort(mListItems, new Comparator<ListItem>() {
            public int compare(ListItem v1, ListItem v2) {
                String t1 = v1.brand.getFirstLetter();
                String t2 = v2.brand.getFirstLetter();
                return t1.compareToIgnoreCase(t2);
            }
        });
        StickyListItem stickyItem = null;
        for (int position = 0, count = mListItems.size(); position < count; ++position) {
            ListItem item = mListItems.get(position);
            String firstWord = item.brand.getFirstLetter();
            // Trace for letters B, A, A: after sorting they read A, A, B. At position 0 a header
            // for A is inserted and map gets A→0, and positions 1 and 2 hold the A brands. At
            // position 3 the B brand differs, so a header goes in at 3 and map gets B→3. The final
            // rows are header A, A, A, header B, B.
            if (stickyItem == null || !stickyItem.brand.getFirstLetter().equals(firstWord)) {
                stickyItem = new StickyListItem(item.brand);
                mListItems.add(position, stickyItem);
                map.put(item.brand.getFirstLetter(),position);
                // Raising count covers the inserted header; the loop then reaches the brand just
                // pushed one slot down, which matches the new header and is skipped.
                count++;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * The class is not static because bind(ListItem) needs the adapter's mContext for Glide.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView iv;
        private ConstraintLayout item;
        GroupViewHolder(View itemView) {
            super(itemView);
        text = itemView.findViewById(R.id.tv_title);
        iv = itemView.findViewById(R.id.iv);
        item = itemView.findViewById(R.id.item);
        }

        void bind(ListItem item) {
        text.setText(item.brand.getName());
        Glide.with(mContext).load("https://cdn.example/"+item.brand.getpPinpaiLogo()).into(iv);
         }
        void bind(String firstLetter) {
            text.setText(firstLetter);
         }
    }
    private class ListItem {
        protected Brand brand;
        ListItem(Brand brand) {
            this.brand = brand;
        }
    }
    private class StickyListItem extends ListItem {//标题
        StickyListItem(Brand brand) {
            super(brand);
        }
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(Brand brand);
    }
}
