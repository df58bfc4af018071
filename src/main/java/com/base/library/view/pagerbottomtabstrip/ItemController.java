package com.base.library.view.pagerbottomtabstrip;

import com.base.library.view.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Controls the items of a bottom navigation bar; every index counts from the leftmost item,
 * starting at 0.
 */
public interface ItemController {
    /**
     * Set the selected position of the item.
     */
    void setSelect(int index);

    /**
     * Get the item count of the navigation.
     */
    int getItemCount();

    /**
     * Get the selected index of the item.
     */
    int getSelected();

    /**
     * @param index the index of the view, start from the left of the layout.
     */
    String getItemTitle(int index);

    /**
     * @param index  the index of the view, start from the left of the layout.
     * @param number the message number showing on the view.
     */
    void setMessageNumber(int index, int number);

    /**
     * @param index      the index of the view, start from the left of the layout.
     * @param hasMessage the dot showing on the view.
     */
    void setHasMessage(int index, boolean hasMessage);

    /**
     * Listeners get onSelected when the choice changes and onRepeat when the already selected item
     * is chosen again.
     */
    void addTabItemSelectedListener(OnTabItemSelectedListener listener);
}
