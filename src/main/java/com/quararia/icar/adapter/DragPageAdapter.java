/*
 * Supplies the pages of an image gallery. Each page is a RelativeLayout holding a black backdrop
 * view and a DragPhotoView that loads the ImageBean URL with Glide. If an OnFinish callback is
 * set, both a click on the image and the DragPhotoView's own finish event pass the image and its
 * backdrop to it. setPrimaryItem records the page currently shown so getmCurrentView can return
 * it. setOnFinish has to be called before pages are created, since instantiateItem reads the
 * callback once per page.
 */
package com.quararia.icar.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.customview.DragPhotoView;
import com.quararia.icar.model.ImageBean;

import java.util.List;

public class DragPageAdapter extends PagerAdapter {
    private View mCurrentView;
    private List<ImageBean> imageBeans;
    private OnFinish onFinish;

    private static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public interface OnFinish {
        void onFinish(DragPhotoView imageView, View view);
    }

    public void setOnFinish(final OnFinish onFinish) {
        this.onFinish = onFinish;
    }

    public DragPageAdapter(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        return imageBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the layouts returned by instantiateItem, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout layout = new RelativeLayout(container.getContext());
        // This black backdrop is placed at index 0 beneath the image. It is handed to
        // DragPhotoView and passed to OnFinish along with it.
        View view = new View(layout.getContext());
        view.setBackgroundColor(Color.BLACK);
        layout.addView(view, 0, container.getLayoutParams());

        final DragPhotoView imageView = new DragPhotoView(container.getContext(), view);
        if (onFinish != null) {
            imageView.setOnFinish(() -> onFinish.onFinish(imageView, view));
            imageView.setOnClickListener(v -> onFinish.onFinish(imageView, view));
        }
        // Every page uses these same two ids, so look them up within one page's layout rather than
        // across the whole pager.
        imageView.setId(R.id.photoview);
        view.setId(R.id.view);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(imageBeans.get(position).getUrl()).into(imageView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added at index 1 so the image sits above the backdrop; both views use the container's
        // layout params.
        layout.addView(imageView, 1, container.getLayoutParams());
        container.addView(layout);
        // Tagging the layout with its position lets a page be matched back to its index.
        layout.setTag(position);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same layout that instantiateItem added, keeping the container in step with
        // the adapter.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the page being shown, so mCurrentView tracks the visible layout; it
        // stays null until the first call.
        mCurrentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

    public View getmCurrentView() {
        return mCurrentView;
    }
}
