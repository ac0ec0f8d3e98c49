// Replacement of SwipeMenuListView's SwipeMenuCreator: fills the menu of a list row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
