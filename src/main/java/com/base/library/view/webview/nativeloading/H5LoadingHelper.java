package com.base.library.view.webview.nativeloading;

import android.view.View;

/**
 * Drives a native loading overlay for H5 pages. webViewAdded shows it and hides it automatically
 * after 10 seconds. h5Prepared hides it as soon as the page is ready. Each action first checks
 * isValidate and skips a null view.
 */
public class H5LoadingHelper {

    private IH5Loading ih5Loading;

    public H5LoadingHelper(IH5Loading ih5Loading) {
        this.ih5Loading = ih5Loading;
    }

    public void h5Prepared() {
        if (ih5Loading.isValidate()) {
            final View h5_loading = ih5Loading.getH5Loading();
            if (h5_loading != null)
                h5_loading.setVisibility(View.GONE);
        }

    }

    public void webViewAdded() {
        if (ih5Loading.isValidate()) {
            final View h5_loading = ih5Loading.getH5Loading();
            if (h5_loading != null) {
                h5_loading.setVisibility(View.VISIBLE);
                // isValidate is checked again inside the delayed task, because the host may no
                // longer be valid 10000 ms later. Hiding only when the view is still visible
                // leaves an earlier h5Prepared hide as it is.
                h5_loading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ih5Loading.isValidate()) {
                            if (h5_loading.getVisibility() == View.VISIBLE) {
                                h5_loading.setVisibility(View.GONE);
                            }
                        }
                    }
                }, 10000);
            }

        }
    }


}
