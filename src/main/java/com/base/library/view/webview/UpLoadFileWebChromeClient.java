/*
 * Lets a file input in the WebView page be filled with files picked on the device. Each chooser
 * hook stores the WebView's callback in one of two fields and shows a shared UploadDialog. The
 * hosting fragment must pass its activity results to handleResult, which answers the pending
 * callback and then clears it.
 */
package com.base.library.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.base.library.utils.CollectionUtil;
import com.base.library.utils.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持 webview上上传文件
 */
@SuppressWarnings("unused")
public class UpLoadFileWebChromeClient extends WebChromeClient {

    protected WebViewFragment host;

    public UpLoadFileWebChromeClient(WebViewFragment host) {
        this.host = host;
    }

    /**
     * UploadDialog starts the picker with this code, and handleResult ignores results that carry
     * any other code.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 51;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Checked before uploadMessage, so when both are set this one is answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        openFileChooserActivity();
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        uploadMessage = valueCallback;
        openFileChooserActivity();
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadMessage = valueCallback;
        openFileChooserActivity();
    }

    /**
     * Returning true tells the WebView that this client will call filePathCallback itself.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        openFileChooserActivity();
        return true;
    }

    private UploadDialog uploadDialog;

    /**
     * The dialog and its cancel listener are built once and reused. The listener reads the fields
     * when the cancel happens, so it answers whichever callback is pending at that moment.
     */
    private void openFileChooserActivity() {
        if (uploadDialog == null) {
            UploadParams uploadParams = new UploadParams(new ArrayList<>(), Integer.MAX_VALUE, FILE_CHOOSER_RESULT_CODE);
            uploadDialog = new UploadDialog(host, uploadParams, false);
            uploadDialog.setOnCancelListener(dialog -> {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            });
        }
        // Falls back to getMActivity when the fragment has no activity.
        uploadDialog.show(host.getActivity() == null ? host.getMActivity() : host.getActivity());
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage == null && uploadMessageAboveL == null)
                return;
            // RESULT_CANCELED or a null Intent gives null, even when the Intent holds a Uri.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Picking three files gives an array of three Uris. A result other than RESULT_OK, or no
     * Intent, sends null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            uploadMessageAboveL.onReceiveValue(results);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                List<String> paths = UploadDialog.handleResult(intent);
                if (CollectionUtil.isEmpty(paths)) {
                    // the callback is kept in this case
                    uploadMessageAboveL.onReceiveValue(results);
                    return;
                } else {
                    results = new Uri[paths.size()];
                    // Each cached copy is exposed as a Uri through FileProvider7.
                    for (int i = 0; i < paths.size(); i++)
                        results[i] = FileProvider7.getUriForFile(new File(paths.get(i)));
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Clearing stops a later result from reaching a callback that has already been answered.
        uploadMessageAboveL = null;
    }
}
