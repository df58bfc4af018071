/*
 * Immutable result carrying an integer status code and an error text, both read through getters.
 */
package com.base.library.utils.weixin;

/**
 * 微信登录结果，经 EventBus 发出；code 为 0 表示失败，error 为原因。
 */
public class WeixinUserInfoResponse {

    private int code;
    private String error;

    public WeixinUserInfoResponse(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
