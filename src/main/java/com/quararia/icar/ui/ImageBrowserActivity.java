/*
 * Full-screen image pager: it reads a list of URLs and a start index from the intent, gives the
 * ViewPager an adapter that builds one ImageView per page and loads it with Glide, and keeps the
 * title showing the one-based position over the total. A missing list becomes empty, giving zero
 * pages.
 */
package com.quararia.icar.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Pages through the images in the "urls" extra, starting at "index" (0 when absent). The title
 * shows the current position, e.g. "2/3".
 */
public class ImageBrowserActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Never null after initView, since a missing extra is swapped for an empty list before the
     * adapter reads it.
     */
    private ArrayList<String> urls;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_browser);
        unbinder = ButterKnife.bind(this);
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        // The first title is set here because onPageSelected only reports changes of page, so
        // opening at index 0 would never update it.
        initTitleBar(true, true, (index + 1) + "/" + urls.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is bound to the activity, so loads still in flight stop when the activity
                // is destroyed.
                Glide.with(ImageBrowserActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view that instantiateItem added keeps only the pages ViewPager
                // holds alive.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to one-based, e.g. position 1 of 3 URLs gives
                // "2/3".
                initTitleBar(true, true, (position + 1) + "/" + urls.size());
            }
        });
        // Runs after the adapter and listener are in place, so the pager opens on the requested
        // page and later swipes update the title.
        viewPager.setCurrentItem(index);
    }
}
