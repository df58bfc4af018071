/*
 * Process-wide singleton, created lazily on the first getInstance call, that keeps a byte-bounded
 * LRU cache of offline plugin files keyed by URL and builds Intents that open PluginActivity.
 * Plugin objects fill the cache through addFileCache, tagging each entry with their id, and clear
 * their own entries with removeFileCache. getFileCache looks bytes up by URL, and isValidUrl is
 * the shared check for http(s) URLs that have a host. The shorter openUrl overloads fill in
 * defaults and delegate to the six-argument version, while a seven-argument version also sets the
 * hardware-acceleration flag.
 */
package com.base.library.view.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.base.library.BaseApplication;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private static final String TAG = PluginManager.class.getSimpleName();

    public static final int MANAGE_NOTIFICATION_NEW_MESSAGE = 2000;

    private static PluginManager ourInstance;
    private static final int CHECK_UPGRADE_HOURS = 8;
    private static long lastCheckTime = -1;

    /**
     * The limit is in bytes, because sizeOf returns each entry's data length: 4 * 1024 * 1024 =
     * 4,194,304 bytes in total. Past that, the least recently used entries are evicted.
     */
    private static final int MAX_FILE_CACHE_SIZE = 4 * 1024 * 1024;
    private LruCache<String, PluginCache> mUrlFileCache = new LruCache<String, PluginCache>(MAX_FILE_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, PluginCache pluginCache) {
            // Every entry must carry non-null data, or sizing it throws NullPointerException.
            return pluginCache.data.length;
        }
    };

    private Context mContext;
    private String curVersionName;

    public boolean isTarEnabled() {
        return true;
    }

    private String uid;

    private PluginManager() {
        mContext = BaseApplication.getInstance();
        PackageManager manager = mContext.getPackageManager();
        String curPackageName = mContext.getPackageName();
        // If the package lookup fails, the error is only printed and curVersionName stays null.
        try {
            PackageInfo info = manager.getPackageInfo(curPackageName, 0);
            curVersionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public byte[] getFileCache(String url) {
        byte[] ret = null;
        if (TextUtils.isEmpty(url) == false) {
            // get also marks the entry as most recently used, which shields it from the next
            // eviction.
            PluginCache pluginCache = mUrlFileCache.get(url);
            XLog.v(TAG, "get url from global cache , url=" + url + ",  " + (pluginCache == null ? "failed" : "success"));
            ret = pluginCache == null ? null : pluginCache.data;
        }
        return ret;
    }

    public void addFileCache(String url, int pluginId, byte[] data) {
        // An empty URL is ignored. Putting an existing URL replaces that entry, and its pluginId
        // tag with it.
        if (TextUtils.isEmpty(url) == false) {
            mUrlFileCache.put(url, new PluginCache(pluginId, url, data));
            XLog.v(TAG, "add file to global cache=" + url);
        }
    }

    public void removeFileCache(int pluginId) {
        List<String> urlToRemove = new ArrayList<String>();
        // snapshot returns a copy, so matching keys are gathered first and then removed in a
        // second loop, without changing the live map during iteration.
        Map<String, PluginCache> map = mUrlFileCache.snapshot();
        Iterator<Map.Entry<String, PluginCache>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PluginCache> entry = iterator.next();
            PluginCache pluginCache = entry.getValue();
            if (pluginCache.pluginId == pluginId) {
                urlToRemove.add(entry.getKey());
            }
        }
        Iterator<String> urlToRemoveIterator = urlToRemove.iterator();
        while (urlToRemoveIterator.hasNext()) {
            String url = urlToRemoveIterator.next();
            mUrlFileCache.remove(url);
        }
    }

    /**
     * pluginId records which plugin owns the entry, so removeFileCache can drop all of that
     * plugin's files at once.
     */
    public static class PluginCache {
        public PluginCache(int pId, String url, byte[] data) {
            this.pluginId = pId;
            this.url = url;
            this.data = data;
        }

        public int pluginId;
        public String url;
        public byte[] data;
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized PluginManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new PluginManager();
        }
        return ourInstance;
    }

    public interface PluginListCallback {
        void onSuccess();

        void onError();
    }


    public boolean isValidUrl(String urlString, boolean canHavaParam) {
        boolean ret = false;
        // The scheme test ignores case. With canHavaParam false, any '?' fails the check; with
        // true, a query is allowed. For example, an https URL with a query passes only when
        // canHavaParam is true, and an ftp URL never passes.
        if (TextUtils.isEmpty(urlString) == false
                && (urlString.toLowerCase().startsWith("http://") || urlString.toLowerCase().startsWith("https://"))
                && (canHavaParam || (canHavaParam == false && urlString.contains("?") == false))) {
            Uri uir = Uri.parse(urlString);
            String requestHost = uir.getHost();
            // A matching scheme is not enough: the parsed URL must also have a non-empty host.
            ret = TextUtils.isEmpty(requestHost) == false;
        }
        return ret;
    }

    private static void resetLastCheckTime() {
        lastCheckTime = -1;
    }


    /**
     * Plugin mode carries the plugin id and the quick-operation flag instead of a URL.
     */
    public static void openPlugin(Context context, int pluginId, boolean quickOperation) {
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra(PluginActivity.INTENT_MODE, PluginActivity.INTENT_MODE_PLUGIN);
        intent.putExtra(PluginActivity.INTENT_MODE_PLUGIN_ID, pluginId);
        intent.putExtra(PluginActivity.INTENT_QUICK_MODE, quickOperation);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    /**
     * The argument order differs here: title first, context last. This overload shows the title
     * bar and keeps the no-network default of true.
     */
    public static void openUrl(String title, String url, Context context) {

        openUrl(context, url, null, true, true, title);
    }

    /**
     * Shows no title bar and passes no extra data; only the no-network flag is chosen by the
     * caller.
     */
    public static void openUrl(Context context, String url, boolean showNoNet) {
        openUrl(context, url, null, false, showNoNet, null);
    }


    public static void openUrl(Context context, String url, String ext) {
        openUrl(context, url, ext, false, true, null);
    }

    public static void openUrl(Context context, String url, String ext, boolean showNoNet) {
        openUrl(context, url, ext, false, showNoNet, null);
    }


    /**
     * An empty title or ext is left out, so PluginActivity reads it as null. The hardware flag is
     * not put, so it defaults to false there.
     */
    public static void openUrl(Context context, String url, String ext, boolean isShowTitle, boolean showNoNet, String title) {
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra(PluginActivity.INTENT_MODE, PluginActivity.INTENT_MODE_URL);
        intent.putExtra(PluginActivity.INTENT_MODE_URL, url);
        intent.putExtra(PluginActivity.INTENT_MODE_IS_SHOW_TITLE, isShowTitle);
        intent.putExtra(PluginActivity.INTENT_SHOW_NONET, showNoNet);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(PluginActivity.PARAM_TITLE, title);
        }
        if (!TextUtils.isEmpty(ext)) {
            intent.putExtra(PluginActivity.INTENT_EXT, ext);
        }
        context.startActivity(intent);
    }

    /**
     * 支持WebView加载时进行硬加速.
     */
    public static void openUrl(Context context, String url, String ext,
                               boolean isShowTitle, boolean showNoNet, String title, boolean hardWare) {
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra(PluginActivity.INTENT_MODE, PluginActivity.INTENT_MODE_URL);
        intent.putExtra(PluginActivity.INTENT_MODE_URL, url);
        intent.putExtra(PluginActivity.INTENT_MODE_IS_SHOW_TITLE, isShowTitle);
        intent.putExtra(PluginActivity.INTENT_SHOW_NONET, showNoNet);
        // This is the only overload that sets the hardware-acceleration extra; otherwise it
        // matches the six-argument version.
        intent.putExtra(PluginActivity.NEEDHARDACCELERATED, hardWare);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(PluginActivity.PARAM_TITLE, title);
        }
        if (!TextUtils.isEmpty(ext)) {
            intent.putExtra(PluginActivity.INTENT_EXT, ext);
        }
        context.startActivity(intent);
    }

}
