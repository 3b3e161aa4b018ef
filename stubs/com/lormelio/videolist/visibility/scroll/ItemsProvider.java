// Stand-in for the videolist list-visibility helpers (com.lormelio.videolist.visibility): gives the calculator the list's items (not the real library).
package com.lormelio.videolist.visibility.scroll;

import com.lormelio.videolist.visibility.items.ListItem;

public interface ItemsProvider {
    ListItem getListItem(int position);

    int listItemSize();
}
