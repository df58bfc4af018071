/*
 * Wraps one DownLoadEntity under a params property, matching a JSON payload that nests url,
 * fileName and fileType inside params.
 */
package com.base.library.view.webview.js.entity;

public class DownLoadEntityWrapper {
    /**
     * params : {"url":"https://fonts.gstatic.com/s/roboto/v18/CWB0XYA8bzo0kSThX0UTuA.woff2","fileName":"roboto.woff_5","fileType":"woff2"}
     */

    private DownLoadEntity params;

    public DownLoadEntity getParams() {
        return params;
    }

    public void setParams(DownLoadEntity params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // String concatenation turns a null params into params=null, and a non-null one into its
        // own toString output.
        return "DownLoadEntityWrapper{" +
                "params=" + params +
                '}';
    }
}
