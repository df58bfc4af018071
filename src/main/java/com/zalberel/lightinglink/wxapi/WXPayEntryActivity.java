package com.zalberel.lightinglink.wxapi;

import org.cocos2dx.javascript.wxapi.WXPayEntryBaseActivity;

/**
 * 类描述： 用于微信回调跳入
 **/
public class WXPayEntryActivity extends WXPayEntryBaseActivity {
}
