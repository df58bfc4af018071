package com.base.library.view.lifecycle;

import android.os.Message;

/**
 * <p>消息处理回调类</p>
 */
public interface LifecycleProvider {
    /**
     * 当UI有效时会回调
     *
     * @param message Handler发送的数据
     */
    void handleMessage(Message message);

    /**
     * 根据activity或者fragment 判断当前的UI是否有效，如果有效那么就会回调
     */
    boolean isUIValid();
}
