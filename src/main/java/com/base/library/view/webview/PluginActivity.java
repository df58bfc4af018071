/*
 * Hosts a WebViewFragment that shows a page chosen by launch extras. onCreate reads the mode,
 * title, title-bar, no-network and hardware-acceleration extras. Only "url" mode, matched ignoring
 * case, copies the URL and extra data, and loadUrl then builds the fragment from these fields. Key
 * presses go to the fragment first, and the soft keyboard is hidden whenever the activity pauses.
 */
package com.base.library.view.webview;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.base.library.BaseActivity;
import com.glufine.hospital.glufinelibrary.R;

/**
 * 通过webview界面显示插件或url的html内容。
 */
public class PluginActivity extends BaseActivity {
    private static final String TAG = PluginActivity.class.getSimpleName();
    public static final String INTENT_MODE = "mode";
    public static final String INTENT_MODE_PLUGIN = "plugin";// 打开插件
    public static final String INTENT_MODE_PLUGIN_ID = "pluginId";
    public static final String INTENT_MODE_URL = "url";
    public static final String INTENT_MODE_MARKET = "market";
    public static final String INTENT_MODE_MARKET_TYPE = "marketType";
    public static final String INTENT_MODE_MESSAGE_DETAIL = "messageDetail";
    public static final String INTENT_EXT = "extData";

    public static final String INTENT_MODE_IS_SHOW_TITLE = "is_show_title";

    public static final String INTENT_QUICK_MODE = "quickMode";
    public static final String PARAM_TITLE = "param_title";
    //判断当前加载是否需要硬加速.
    public static final String NEEDHARDACCELERATED = "NEEDHARDACCELERATED";
    public static final String INTENT_SHOW_NONET = "shownonet";

    /**
     * Stays null unless the mode is "url", in which case loadUrl omits the url argument.
     */
    String url;
    private boolean isShowTitle;
    private boolean showNONet;

    private String extData;

    private String mTitle;

    /**
     * Replaced on every loadUrl call; onKeyDown forwards to whichever instance is current.
     */
    public WebViewFragment webViewFragment;
    private boolean needhardwareAccelerated; // 是否打开硬加速.
    private String user_track_page_id = "cj";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before loadUrl, which looks up the disconnect view and the
        // webViewContainer from it.
        setConentViewNoTitleBar(R.layout.activity_plugin);

        String mode = getIntent().getStringExtra(INTENT_MODE);
        mTitle = getIntent().getStringExtra(PARAM_TITLE);

        // A missing extra reads as false, so the window keeps its default acceleration.
        needhardwareAccelerated = getIntent().getBooleanExtra(NEEDHARDACCELERATED, false);
        if (needhardwareAccelerated) {
            //打开硬件加速
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        isShowTitle = getIntent().getBooleanExtra(INTENT_MODE_IS_SHOW_TITLE, false);
        // Defaults to true when the extra is missing, unlike the other booleans read here.
        showNONet = getIntent().getBooleanExtra(INTENT_SHOW_NONET, true);

        getIntent().getBooleanExtra(INTENT_QUICK_MODE, false);
        // A null mode skips both branches, and the fragment is still created, just without a URL.
        if (mode != null) {
            if (mode.equalsIgnoreCase(INTENT_MODE_URL)) {
                url = getIntent().getStringExtra(INTENT_MODE_URL);
                extData = getIntent().getStringExtra(INTENT_EXT);
            } else if (mode.equalsIgnoreCase(INTENT_MODE_PLUGIN)) {
            }
        }
        loadUrl(url);
    }


    @Override
    protected void onResume() {

        super.onResume();


    }

    @Override
    protected void onPause() {
        // The keyboard is dismissed on every pause, for example when another activity covers this
        // one.
        closeSoftKeyboard();
        super.onPause();
    }

    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Each lookup can come back null: no service, no focused view, or a view without a window.
        // Any null ends the method quietly.
        if (imm == null) {
            return;
        }
        View view = getCurrentFocus();
        if (view == null) {
            return;
        }
        IBinder binder = view.getWindowToken();
        if (binder == null) {
            return;
        }
        if (imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Builds a new fragment on each call and replaces whatever the container holds. fullScreen is
     * always true.
     */
    private void loadUrl(String url) {
        // The no-network view is hidden each time a page is loaded.
        findViewById(R.id.disconnect).setVisibility(View.GONE);
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // An empty url, title or extData is left out of the arguments, so the fragment sees it as
        // absent rather than empty.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(INTENT_MODE_URL, url);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            bundle.putString(PARAM_TITLE, mTitle);
        }
        bundle.putBoolean("fullScreen", true);
        bundle.putBoolean(INTENT_MODE_IS_SHOW_TITLE, isShowTitle);
        if (!TextUtils.isEmpty(extData)) {
            bundle.putString(INTENT_EXT, extData);
        }
        webViewFragment.setArguments(bundle);
        // replace drops any fragment already in the container, so repeated calls do not stack
        // pages.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.webViewContainer, webViewFragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webViewFragment != null) {
            // The fragment gets the first chance at every key. If it returns true the key is
            // consumed here; otherwise the activity's default key handling runs.
            boolean isExecKeyEvent = webViewFragment.onKeyDown(keyCode, event);
            if (isExecKeyEvent) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
