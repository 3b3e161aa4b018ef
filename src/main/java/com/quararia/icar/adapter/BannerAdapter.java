/*
 * Shows banner images as an endlessly scrolling pager. getCount reports Integer.MAX_VALUE, and
 * instantiateItem wraps the position around the URL list. Each page is a new ImageView that Glide
 * fills from the file host followed by the relative path.
 */
package com.quararia.icar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {
    private final ArrayList<String> urls;

    public BannerAdapter(ArrayList<String> urls) {
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 urls, position 7 shows urls[1]. An empty list makes this modulo throw
        // ArithmeticException.
        position %= urls.size();
        final String url = "https://files.vendor.example/" + urls.get(position);

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(container.getContext()).load(url).into(view);

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }
}
