/*
 * Fragment that builds its view in code: an optional title line above a WebView with JavaScript
 * and DOM storage on. It attaches a JSInteraction bridge to the page, binds background requests
 * and a set of handlers to it, each created with its task type, then loads the URL from the
 * arguments by GET or POST. Activity results go to the chrome client and to each handler kept in a
 * field. The host Activity is captured in onAttach, which the framework runs before onCreateView.
 */
package com.base.library.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.handler.impl.AlertupdateinfoHandler;
import com.base.library.view.webview.handler.impl.CompressImgHandler;
import com.base.library.view.webview.handler.impl.HasFileHandler;
import com.base.library.view.webview.handler.impl.OpenDownloadHandler;
import com.base.library.view.webview.handler.impl.OpenLocationMapHandler;
import com.base.library.view.webview.handler.impl.OpenMapHandler;
import com.base.library.view.webview.handler.impl.OpenUrlHandler;
import com.base.library.view.webview.handler.impl.SelectCityHandler;
import com.base.library.view.webview.handler.impl.SelectLocalFileContinuousHandler;
import com.base.library.view.webview.handler.impl.TimeSlotHandler;
import com.base.library.view.webview.handler.impl.UpLoadMultiImageFromCameraWithTextHandler;
import com.base.library.view.webview.handler.impl.UpLoadMultiImageWithTextHandler;
import com.base.library.view.webview.js.BackgroundRequests;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.JSTaskTypes;

import java.util.Arrays;

/**
 * 显示网页，并把 JSInteraction 及各动作的处理者挂到页面上。参数见 PluginActivity.loadUrl。
 */
public class WebViewFragment extends Fragment {
    /**
     * Set in onAttach and never cleared, so it stays available after detach, unlike getActivity().
     */
    private Activity mActivity;
    private WebView webView;
    private UpLoadFileWebChromeClient chromeClient;
    private JSInteraction jsInteraction;

    private OpenDownloadHandler openDownloadHandler;
    private OpenMapHandler openMapHandler;
    private SelectLocalFileContinuousHandler selectLocalFileContinuousHandler;
    private UpLoadMultiImageWithTextHandler upLoadMultiImageWithTextHandler;
    private UpLoadMultiImageFromCameraWithTextHandler upLoadMultiImageFromCameraWithTextHandler;
    private OpenLocationMapHandler openLocationMapHandler;
    private SelectCityHandler selectCityHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; any other Context fails here with ClassCastException.
        mActivity = (Activity) context;
    }

    /**
     * 宿主 Activity；fragment 分离后 getActivity() 为 null，这里仍保留。
     */
    public Activity getMActivity() {
        return mActivity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle: no fullscreen, no title, and no URL loaded.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (args.getBoolean("fullScreen")) {
            // The flag is set on the host's window, so it lasts beyond this fragment; nothing here
            // clears it.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 标题栏只是一行标题文字：is_show_title 时显示 param_title
        if (args.getBoolean(PluginActivity.INTENT_MODE_IS_SHOW_TITLE)) {
            TextView title = new TextView(mActivity);
            title.setText(args.getString(PluginActivity.PARAM_TITLE));
            title.setTextSize(18);
            // The text size is in sp, the default unit of setTextSize; the padding is in raw
            // pixels.
            title.setPadding(24, 24, 24, 24);
            root.addView(title);
        }

        webView = new WebView(mActivity);
        // MATCH_PARENT height inside the vertical root gives the WebView all space left below the
        // optional title.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayerTypeCompatible.compatible(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        chromeClient = new UpLoadFileWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        jsInteraction = new JSInteraction(webView);
        // Page scripts reach the bridge as window.JSInteraction; only its @JavascriptInterface
        // methods are callable from JS.
        webView.addJavascriptInterface(jsInteraction, JSInteraction.NAME);
        new BackgroundRequests(mActivity).bind(jsInteraction);
        // The handlers kept in fields are the ones onActivityResult passes results to; the rest
        // are created inline below and only bound.
        openDownloadHandler = new OpenDownloadHandler(JSTaskTypes.OPENDOWNLOAD, this);
        openMapHandler = new OpenMapHandler(JSTaskTypes.OPEN_MAP, this);
        selectLocalFileContinuousHandler = new SelectLocalFileContinuousHandler(JSTaskTypes.SELECTLOCALFILECONTINUOUS, this);
        upLoadMultiImageWithTextHandler = new UpLoadMultiImageWithTextHandler(JSTaskTypes.UPLOADMULTIIMAGEWITHTEXT, this);
        upLoadMultiImageFromCameraWithTextHandler = new UpLoadMultiImageFromCameraWithTextHandler(JSTaskTypes.CONTINUOUSUPLOADIMAGEFROMCAMERAWITHTEXT, this);
        openLocationMapHandler = new OpenLocationMapHandler(JSTaskTypes.OPEN_CUSTOMER_LOCATION_MAP, this);
        selectCityHandler = new SelectCityHandler(JSTaskTypes.SELECT_CITY, this);
        // OpenUserLimitDialogHandler 的 init 不设处理者，不绑定
        for (BaseHandler handler : Arrays.asList(openDownloadHandler, openMapHandler, selectLocalFileContinuousHandler,
                upLoadMultiImageWithTextHandler, upLoadMultiImageFromCameraWithTextHandler, openLocationMapHandler,
                selectCityHandler, new OpenUrlHandler(JSTaskTypes.OPEN_LINK, this),
                new HasFileHandler(JSTaskTypes.HASFILE, this), new TimeSlotHandler(JSTaskTypes.TIME_SLOT_PICKER, this),
                new CompressImgHandler(JSTaskTypes.COMPRESSIMG, this),
                new AlertupdateinfoHandler(JSTaskTypes.ALERTUPDATEINFO, this))) {
            handler.bind(jsInteraction);
        }

        // extData 是要 POST 给页面的参数，没有时按 GET 加载
        String url = args.getString(PluginActivity.INTENT_MODE_URL);
        String extData = args.getString(PluginActivity.INTENT_EXT);
        // With no URL, the WebView stays blank but the view is still returned with the bridge
        // bound.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(extData)) {
                webView.loadUrl(url);
            } else {
                // postUrl sends the bytes as a form-encoded POST body; getBytes uses the platform
                // charset, which is UTF-8 on Android.
                webView.postUrl(url, extData.getBytes());
            }
        }
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every result with no filter, so each receiver must check requestCode itself.
        chromeClient.handleResult(requestCode, resultCode, data);
        openDownloadHandler.handleResult(requestCode, resultCode, data);
        openMapHandler.handleResult(requestCode, resultCode, data);
        selectLocalFileContinuousHandler.handleResult(requestCode, resultCode, data);
        upLoadMultiImageWithTextHandler.handleResult(requestCode, resultCode, data);
        upLoadMultiImageFromCameraWithTextHandler.handleResult(requestCode, resultCode, data);
        // 这两个处理者只收 Intent，按各自的请求码分发
        if (requestCode == OpenLocationMapHandler.ACTIVITY_REQUEST_OPEN_LOCATION_MAP) {
            openLocationMapHandler.handleResult(data);
        } else if (requestCode == SelectCityHandler.ACTIVITY_REQUEST_SELECT_CITY) {
            selectCityHandler.handleResult(data);
        }
    }

    /**
     * 返回键先在页面内后退；页面不能后退时返回 false，交给 Activity。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers key events that arrive before onCreateView has built the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView when the view hierarchy goes away; onCreateView builds a new one if
        // it runs again.
        webView.destroy();
        super.onDestroyView();
    }
}
