// Stand-in for the videolist list-visibility helpers (com.lormelio.videolist.visibility): keeps exactly one list item active, the most visible one; the old one is deactivated (not the real library).
package com.lormelio.videolist.visibility.calculator;

import android.view.View;

import com.lormelio.videolist.visibility.items.ListItem;
import com.lormelio.videolist.visibility.scroll.ItemsPositionGetter;
import com.lormelio.videolist.visibility.scroll.ItemsProvider;

public class SingleListViewItemActiveCalculator {
    /** Scroll state of a finger drag (RecyclerView.SCROLL_STATE_DRAGGING / AbsListView touch scroll). */
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    /** While dragging, the active item is only replaced once less than this much of it shows. */
    private static final int INACTIVE_LIST_ITEM_VISIBILITY_PERCENTS = 70;

    private final ItemsProvider itemsProvider;
    private final ItemsPositionGetter positionGetter;
    private int activePosition = -1;
    private View activeView;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, ItemsPositionGetter itemsPositionGetter) {
        this.itemsProvider = itemsProvider;
        this.positionGetter = itemsPositionGetter;
    }

    /** During a finger drag the active item is replaced when it has mostly left the screen. */
    public void onScrolled(int scrollState) {
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL) {
            return;
        }
        int first = positionGetter.getFirstVisiblePosition();
        int last = positionGetter.getLastVisiblePosition();
        if (first < 0 || last < 0) {
            return;
        }
        View current = viewAt(activePosition, first);
        if (activePosition < first || activePosition > last || current == null
                || itemsProvider.getListItem(activePosition).getVisibilityPercents(current) < INACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {
            activateMostVisible(first, last);
        }
    }

    /** When the list stops, the most visible item becomes the active one. */
    public void onScrollStateIdle() {
        int first = positionGetter.getFirstVisiblePosition();
        int last = positionGetter.getLastVisiblePosition();
        if (first >= 0 && last >= 0) {
            activateMostVisible(first, last);
        }
    }

    private View viewAt(int position, int first) {
        int index = position - first;
        return index >= 0 && index < positionGetter.getChildCount() ? positionGetter.getChildAt(index) : null;
    }

    private void activateMostVisible(int first, int last) {
        int bestPosition = -1;
        int bestPercents = 0;
        View bestView = null;
        for (int position = first; position <= last && position < itemsProvider.listItemSize(); position++) {
            View view = viewAt(position, first);
            if (view == null) {
                continue;
            }
            int percents = itemsProvider.getListItem(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition < 0 || (bestPosition == activePosition && bestView == activeView)) {
            return;
        }
        if (activePosition >= 0 && activePosition < itemsProvider.listItemSize() && activeView != null) {
            itemsProvider.getListItem(activePosition).deactivate(activeView, activePosition);
        }
        activePosition = bestPosition;
        activeView = bestView;
        itemsProvider.getListItem(bestPosition).setActive(bestView, bestPosition);
    }
}
