/*
 * Shows one image per URL string, loaded into each row by Glide; the row count is the size of the
 * list passed in.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * The adapter holds the caller's list itself, so changes to it appear only once the caller
     * notifies the adapter.
     */
    private List<String> urls; //图片链接

    private Context context;

    public ImageAdapter(List<String> urls) {
        this.urls = urls;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPost)
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which passes it to Glide.with, so binding needs a holder to
        // have been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imageview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind starts a new Glide load into the holder's view, replacing what a recycled row
        // showed.
        String url = urls.get(position);
        Glide.with(context)
                .load(url)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
