package com.base.library.view.pagerbottomtabstrip.listener;

/**
 * onSelected reports both the new and the previous index; onRepeat fires when the current item is
 * reselected.
 */
public interface OnTabItemSelectedListener {
    /**
     * Called when the view is selected.
     *
     * @param index     The index of the current selected view.
     * @param old       The index of the old selected view.
     */
    void onSelected(int index, int old);

    /**
     * @param index      the index of the view that was reselected.
     */
    void onRepeat(int index);
}
