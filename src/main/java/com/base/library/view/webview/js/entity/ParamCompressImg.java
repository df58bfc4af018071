package com.base.library.view.webview.js.entity;

import com.base.library.utils.CollectionUtil;

import java.util.List;

public class ParamCompressImg extends ParamBase {

    public static class Params {
        public List<String> url;
        public float ratio;
    }

    public Params params;

    @Override
    public boolean isValid() {
        // Needs a non-empty url list and a ratio in (0, 1], so 0.5 and 1.0 pass while 0, -1 and
        // 1.2 fail.
        return params != null && !CollectionUtil.isEmpty(params.url) && !(params.ratio > 1) && !(params.ratio <= 0);
    }
}
