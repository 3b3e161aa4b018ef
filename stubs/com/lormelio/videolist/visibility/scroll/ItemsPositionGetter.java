// Stand-in for the videolist list-visibility helpers (com.lormelio.videolist.visibility): the on-screen rows of a list, by child index and adapter position (not the real library).
package com.lormelio.videolist.visibility.scroll;

import android.view.View;

public interface ItemsPositionGetter {
    View getChildAt(int position);

    int indexOfChild(View view);

    int getChildCount();

    int getLastVisiblePosition();

    int getFirstVisiblePosition();
}
