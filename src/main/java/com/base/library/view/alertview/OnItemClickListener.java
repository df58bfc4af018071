package com.base.library.view.alertview;

/**
 * The dialog arrives as Object, so listeners cast it themselves.
 */
public interface OnItemClickListener {

    /**
     * Called when item in alert dialog has been clicked
     * @param o the alert dialog
     * @param position position index of the clicked item
     */
    void onItemClick(Object o, int position);
}
