/*
 * Models one web plugin module: its id, name, type, version, URLs and offline-package details,
 * plus a count of unread messages held only in memory. Identity rests on the module id alone,
 * which drives equals and hashCode and also names the on-disk directory and tar file. When a map
 * of offline files is handed in, their names are recorded under a private lock, and each file's
 * bytes go into the shared PluginManager cache under a URL built from the package URL prefix. A
 * null map instead wipes both. clone copies the descriptive fields and the unread count, but the
 * copy starts with an empty file set.
 */
package com.base.library.view.webview;

import android.text.TextUtils;

import com.base.library.utils.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Plugin {
    private static final String TAG = Plugin.class.getSimpleName();
    public static final int PLUGIN_TYPE_REPORT = 1;//工作汇报
    public static final int PLUGIN_TYPE_CUSTOMER_JOB = 2;//客户管理
    public static final int PLUGIN_TYPE_CUSTOMER_VISIT = 3;//拜访计划
    public static final int PLUGIN_TYPE_DAILY_JOB = 4;//日常审批
    public static final int PLUGIN_TYPE_COMPAIGN = 5;//动态推广

    /**
     * Same value as PLUGIN_TYPE_CUSTOMER_JOB (2), so the two names cannot be told apart at
     * runtime.
     */
    public static final int PLUGIN_TYPE_CUSTOMER_JOB_DATA_MANAGE = PLUGIN_TYPE_CUSTOMER_JOB;//客户资料
    public static final int PLUGIN_TYPE_CURSOTMER_JOB_DATA_COLLECT = 12;//资料收集
    /**
     * -1 means unset, and equals treats any negative id as matching no plugin.
     */
    private int appid = -1;//模块ID, 唯一
    private String appname;//模块名称
    private int suiteid = 0;//所属套件
    private int apptype;//模块类型
    private int installtype;//模块安装类型
    private int vers = -1;//模块版本
    private String icon;//模块ICON地址
    private String index; //模块首页URL
    private String desc;//模块描述
    private String rpurl; //模块上报URL地址
    private String dlurl;//模块离线包地址
    private String checksum;//模块离线包校验
    private String urlpre; //模块离线包URL前缀
    private String suitename;
    /**
     * Stored as 1 or 0 rather than as a boolean. The accessors convert, and any value other than 1
     * reads as false.
     */
    private int cacheFileDownload = 0;// 是否需要下载文件

    /**
     * Uses the same 1/0 encoding as cacheFileDownload.
     */
    private int hasSeen = 0;
    /**
     * transient, so Java serialization and any serializer that honours the modifier skip it. The
     * count lives only in memory.
     */
    private transient int unreadMessageCount = 0;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * True only for customer-management plugins (type 2) with at least one unread message. Other
     * types report false whatever the count.
     */
    public boolean hasUnReadMessage() {
        return apptype == PLUGIN_TYPE_CUSTOMER_JOB && unreadMessageCount > 0;
    }

    public void addUnReadMessage() {
        unreadMessageCount++;
    }

    public void clearUnReadMessage() {
        unreadMessageCount = 0;
    }

    public String getDescription() {
        return desc;
    }

    public void setDescription(String description) {
        this.desc = description;
    }

    public String getReportURL() {
        return rpurl;
    }

    public void setReportURL(String reportURL) {
        this.rpurl = reportURL;
    }

    public String getHomepageURL() {
        return index;
    }

    public void setHomepageURL(String homepageURL) {
        this.index = homepageURL;
    }

    public String getCacheFileURL() {
        return dlurl;
    }

    public void setCacheFileURL(String cacheFileURL) {
        this.dlurl = cacheFileURL;
    }

    public boolean getCacheFileDownload() {
        return cacheFileDownload == 1;
    }

    public void setCacheFileDownload(boolean cacheFileDownload) {
        this.cacheFileDownload = cacheFileDownload ? 1 : 0;
    }

    public String getCacheFileMD5() {
        return checksum;
    }

    public void setCacheFileMD5(String cacheFileMD5) {
        this.checksum = cacheFileMD5;
    }

    public boolean getHasSeen() {
        return hasSeen == 1;
    }

    public void setHasSeen(boolean hasSeen) {
        this.hasSeen = hasSeen ? 1 : 0;
    }

    /**
     * Guards cacheFiles only; cacheIsRead is written outside this lock.
     */
    private final Object lockObject = new Object();
    private boolean cacheIsRead = false;
    private Set<String> cacheFiles = new HashSet<String>();

    public boolean isCacheIsRead() {
        return cacheIsRead;
    }

    public void setCacheIsRead(boolean cacheIsRead) {
        this.cacheIsRead = cacheIsRead;
    }

    public String getCacheFileURLPrefix() {
        return urlpre;
    }

    public void setCacheFileURLPrefix(String cacheFileURLPrefix) {
        this.urlpre = cacheFileURLPrefix;
    }

    public int getId() {
        return appid;
    }

    public String getSuitename() {
        return suitename;
    }

    public void setSuitename(String suitename) {
        this.suitename = suitename;
    }

    public int getVersion() {
        return vers;
    }

    public void setVersion(int version) {
        this.vers = version;
    }

    public void setId(int id) {
        this.appid = id;
    }

    public int getType() {
        return apptype;
    }

    public void setType(int type) {
        this.apptype = type;
    }

    public String getName() {
        return appname;
    }

    public void setName(String name) {
        this.appname = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    /**
     * For appid 7 and version 3 this is the file 7_3.tar inside the plugin directory, so each
     * version gets its own tar name.
     */
    public File getTarFile() {
        return new File(getPluginDirectory(), appid + "_" + vers + ".tar");
    }

    /**
     * One directory per plugin id under the "pluginstd" save directory, for example a folder named
     * 7 for id 7. All versions of the plugin share it.
     */
    public File getPluginDirectory() {
        return new File(Constants.getSaveDir("pluginstd"), appid + "");
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null && o instanceof Plugin) {
            Plugin another = (Plugin) o;
            // Both ids must be non-negative, so a plugin whose id is still -1 equals no plugin,
            // itself included.
            if (another.getId() >= 0 && getId() >= 0) {
                ret = another.getId() == getId();
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal plugins share an id and therefore a hash.
        return getId();
    }

    @Override
    public String toString() {
        return "{appid:" + appid + ", name:" + getName() + ", type=" + getType() + ", protocolVersion="
                + vers + " , cacheDownload=" + cacheFileDownload + " }";
    }

    public int getSuiteid() {
        return suiteid;
    }

    public void setSuiteid(int suiteid) {
        this.suiteid = suiteid;
    }

    public int getInstalltype() {
        return installtype;
    }

    public void setInstalltype(int installtype) {
        this.installtype = installtype;
    }

    @Override
    public Plugin clone() {
        // cacheIsRead and cacheFiles are not copied, so the copy starts unread, with its own empty
        // set and lock.
        Plugin model = new Plugin();
        model.appid = appid;
        model.suiteid = suiteid;
        model.apptype = apptype;
        model.installtype = installtype;
        model.desc = desc;
        model.rpurl = rpurl;
        model.appname = appname;
        model.icon = icon;
        model.vers = vers;
        model.index = index;

        model.icon = icon;
        model.dlurl = dlurl;
        model.checksum = checksum;
        model.urlpre = urlpre;
        model.suitename = suitename;
        model.cacheFileDownload = cacheFileDownload;

        model.hasSeen = hasSeen;
        model.unreadMessageCount = unreadMessageCount;
        return model;
    }

    /**
     * 目前支持的判断规则为 urlPre+fileName
     */
    private String getRealUrl(String file) {
        String ret = null;
        // The prefix must pass isValidUrl with parameters disallowed, which means http or https, a
        // non-empty host and no '?'. For example, a prefix ending in "/pkg/" plus file "a.js"
        // gives that prefix followed by "a.js". An empty file name, or a prefix containing '?',
        // gives null.
        if (TextUtils.isEmpty(file) == false && PluginManager.getInstance().isValidUrl(getCacheFileURLPrefix(), false)) {
            ret = urlpre + file;
        }
        return ret;
    }

    private void updateCache(HashMap<String, byte[]> cFiles) {
        // A null map means there are no offline files: mark the cache unread, forget the names,
        // and evict every global entry tagged with this plugin's id.
        if (cFiles == null) {
            cacheIsRead = false;
            synchronized (lockObject) {
                cacheFiles.clear();
            }
            PluginManager.getInstance().removeFileCache(getId());
        } else {
            cacheIsRead = true;
            synchronized (lockObject) {
                // The set is cleared and refilled rather than merged, so it holds exactly the keys
                // of the latest map.
                cacheFiles.clear();
                cacheFiles.addAll(cFiles.keySet());
            }

            Iterator<Map.Entry<String, byte[]>> iterator = cFiles.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, byte[]> entry = iterator.next();
                String file = entry.getKey();
                byte[] data = entry.getValue();
                String url = getRealUrl(file);
                // Entries whose URL cannot be formed, or whose bytes are null, are skipped, but
                // their names stay in cacheFiles. Null data would also fail the global cache's
                // size count.
                if (TextUtils.isEmpty(url) == false && data != null) {
                    PluginManager.getInstance().addFileCache(url, getId(), data);
                }
            }
        }
    }
}
