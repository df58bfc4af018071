package com.base.library.view.webview.nativeloading;

import android.view.View;

/**
 * Adds the overlay view, validity check and show/hide hooks that H5LoadingHelper calls.
 */
public interface IH5Loading extends H5Loading {

    void h5Prepared();

    void webViewAdded();

    View getH5Loading();

    boolean isValidate();
}
