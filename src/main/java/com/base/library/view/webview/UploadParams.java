/*
 * Value holder filled once through its constructor; only the request code has a getter, while the
 * selected paths and the maximum have no accessors in this class.
 */
package com.base.library.view.webview;

import java.util.List;

/**
 * 一次上传选择的参数：已选的文件路径、最多可选数量，以及选择结果回来时用的请求码。
 */
public class UploadParams {
    private List<String> selected;
    private int maxCount;
    private int requestCode;

    public UploadParams(List<String> selected, int maxCount, int requestCode) {
        this.selected = selected;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
