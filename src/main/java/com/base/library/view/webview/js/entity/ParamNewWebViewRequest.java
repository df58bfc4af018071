/*
 * Describes a request to open a new WebView page through a url, a post flag, a post body string
 * and a showTitle int, which defaults to 0. isValid checks url alone, so a post request with an
 * empty postParam still passes.
 */
package com.base.library.view.webview.js.entity;

import android.text.TextUtils;

public class ParamNewWebViewRequest extends ParamBase {
    /**
     * The empty default means a request built without a url fails isValid, and setUrl(null) fails
     * too, because TextUtils.isEmpty treats null as empty.
     */
    private String url = "";
    private String postParam = "";
    private boolean isPost;
    private int showTitle = 0;

    public String getPostParam() {
        return postParam;
    }

    public void setPostParam(String postParam) {
        this.postParam = postParam;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
