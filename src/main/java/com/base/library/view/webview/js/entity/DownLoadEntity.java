/*
 * Carries one download entry's url, file name and file type in private fields; only toString reads
 * them, quoting each value, so a null field prints as 'null'.
 */
package com.base.library.view.webview.js.entity;

/**
 * One file of biz.util.openDownload / biz.util.hasFile: {"url":"...","fileName":"...","fileType":"..."}
 */
public class DownLoadEntity {
    private String url;
    private String fileName;
    private String fileType;

    @Override
    public String toString() {
        return "DownLoadEntity{" +
                "url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileType='" + fileType + '\'' +
                '}';
    }
}
