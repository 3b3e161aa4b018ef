/*
 * Builds one TextView per title inside a horizontal LinearLayout, wires each tap to the pager page
 * with the same index, and listens to the pager so select recolours the titles and scrolls the
 * current one toward the middle. initData has to be called with the pager before the row shows any
 * titles.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararia.icar.R;

/**
 * Scrollable row of page titles for a ViewPager. Tapping a title turns to its page, and the
 * current page's title is highlighted.
 */
public class ViewPagerTitle extends HorizontalScrollView {
    private LinearLayout container;

    public ViewPagerTitle(Context context) {
        super(context);
        init();
    }

    public ViewPagerTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the row grow past the view's width, which is what makes it
        // scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One title per page of pager, in page order; defaultIndex is the page shown first.
     */
    public void initData(String[] titles, final ViewPager pager, int defaultIndex) {
        // Calling initData again replaces the earlier titles.
        container.removeAllViews();
        // 12dp in pixels, e.g. 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, 0, padding, 0);
            final int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            container.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Selected directly because the pager reports no page change when it already shows
        // defaultIndex, which would leave every title in the plain colour.
        select(defaultIndex);
        pager.setCurrentItem(defaultIndex);
    }

    private void select(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setTextColor(getResources().getColor(i == position ? R.color.btn : R.color.black1));
        }
        View current = container.getChildAt(position);
        // An index with no title leaves all titles in the unselected colour and skips scrolling.
        if (current != null) {
            // Centres the title: one at left 300 and 100 wide in a 400-wide strip scrolls to 300 -
            // 150 = 150.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
