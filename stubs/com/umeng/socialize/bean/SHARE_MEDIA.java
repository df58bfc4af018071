/*
 * Stand-in for the UMeng share SDK's platforms (sign-in and share services are not rebuilt): each
 * names its label in the share sheet and the package of the platform's app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    SINA("新浪微博", "com.sina.weibo");

    public final String label;
    public final String appPackage;

    SHARE_MEDIA(String label, String appPackage) {
        this.label = label;
        this.appPackage = appPackage;
    }
}
