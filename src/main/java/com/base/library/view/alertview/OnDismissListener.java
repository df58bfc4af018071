package com.base.library.view.alertview;

/**
 * Receives the dialog as Object, so listeners cast it themselves.
 */
public interface OnDismissListener {

    /**
     * Called when the alert dialog being dismissed
     *
     * @param o the alert dialog been dismissed.
     */
    void onDismiss(Object o);
}
