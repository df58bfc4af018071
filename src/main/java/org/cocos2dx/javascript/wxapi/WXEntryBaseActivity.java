package org.cocos2dx.javascript.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 类描述： 用于微信回调跳入
 **/
public class WXEntryBaseActivity extends WXCallbackActivity {

}
