package com.base.library.view.webview.js.entity;

/**
 * biz.util.open: {"name":"..."}. The resolver answers an unknown name itself.
 */
public class ParamOpenActivity extends ParamBase {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
