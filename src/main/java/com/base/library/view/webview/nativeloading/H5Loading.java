package com.base.library.view.webview.nativeloading;

/**
 * Callbacks marking when a web view starts and finishes loading.
 */
public interface H5Loading {


    void onWebViewLoadStart();

    void onWeViewLoadFinished();


}
