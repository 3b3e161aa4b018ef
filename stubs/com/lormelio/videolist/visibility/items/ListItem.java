// Stand-in for the videolist list-visibility helpers (com.lormelio.videolist.visibility): a list item that can say how visible its view is and be made active (not the real library).
package com.lormelio.videolist.visibility.items;

import android.view.View;

public interface ListItem {
    /** 0..100: how much of the item's view is on screen. */
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
