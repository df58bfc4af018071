/*
 * Turns off the WebView's layer type, passing no paint, only when Build.MANUFACTURER equals one
 * exact, case-sensitive string.
 */
package com.base.library.view.webview;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class LayerTypeCompatible {
    /**
     * 魅族手机上关闭webview的layer type
     */
    public static void compatible(WebView webView) {
        if (Build.MANUFACTURER.equals("Meizu")) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
