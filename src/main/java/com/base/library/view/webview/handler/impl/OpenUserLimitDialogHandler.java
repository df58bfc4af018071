/*
 * Extends BaseHandler with an empty init and a private helper that posts a task to an activity's
 * UI thread.
 */
package com.base.library.view.webview.handler.impl;

import android.app.Activity;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;

import java.util.TimerTask;

public class OpenUserLimitDialogHandler extends BaseHandler {

    public OpenUserLimitDialogHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
    }

    private void showErrorMsg(final Activity activity, final String errorMsg) {
        // TimerTask implements Runnable, so runOnUiThread accepts it. Its run method does nothing.
        activity.runOnUiThread(new TimerTask() {

            @Override
            public void run() {
            }

        });
    }
}
