package com.base.library.view.webview.js.entity;

/**
 * offline.image: {"imagePath":"..."}. An empty path is answered by the resolver itself.
 */
public class ParamOfflineImage extends ParamBase {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
