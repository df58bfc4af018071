/*
 * Carries one pay status string; the constructor stores any value unchecked, though the WeChat
 * callback activity only posts the two constants.
 */
package org.cocos2dx.javascript.sdk;

/**
 * 微信支付结果事件
 */
public class PayEvent {

    public static final String WEIXIN_PAY_SUCCESS = "weixin_pay_success";
    public static final String WEIXIN_PAY_ERROR = "weixin_pay_error";

    private String payStatus;

    public PayEvent(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
