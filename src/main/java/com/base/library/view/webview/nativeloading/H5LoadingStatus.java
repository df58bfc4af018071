package com.base.library.view.webview.nativeloading;

import android.view.View;

/**
 * Default IH5Loading with no view and isValidate false, so H5LoadingHelper does nothing.
 * Subclasses override these and implement H5Loading's two callbacks.
 */
public abstract class H5LoadingStatus implements IH5Loading {


    @Override
    public void h5Prepared() {

    }

    @Override
    public void webViewAdded() {

    }

    @Override
    public View getH5Loading() {
        return null;
    }

    @Override
    public boolean isValidate() {
        return false;
    }

}
