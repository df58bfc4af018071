/*
 * Main-thread Handler that runs each message through its filters in the order they were added and
 * drops the message at the first rejection. Accepted messages go to the provider through the
 * lifecycle filter. That filter is registered first, so a message for a gone or invalid UI is
 * dropped before later filters such as RefreshFilter can reschedule it.
 */
package com.base.library.view.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>提供一个生命周期管理器，在他所持有的Fragment或Activity的UI无效时丢弃还未处理的Handler消息，以防内存泄漏</p>
 * 并且提供一个 订阅消息的接口
 */
public class LifecycleHandler extends Handler {

    private List<MessageFilter> mMessageFilterList = new ArrayList<>();

    private final LifeCycleFilter mLifeCycleFilter;

    public LifecycleHandler(LifecycleProvider provider) {
        super(Looper.getMainLooper());
        mLifeCycleFilter = new LifeCycleFilter(provider);
        addMessageFilter(mLifeCycleFilter);
    }

    public void addMessageFilter(MessageFilter filter) {
        this.mMessageFilterList.add(filter);
    }

    @Override
    public void dispatchMessage(Message msg) {
        for (MessageFilter messageFilter : mMessageFilterList) {
            if (!messageFilter.accept(msg, this)) {
                return;
            }
        }

        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message message) {
        mLifeCycleFilter.handleMessage(message);
    }

}
