/*
 * Gates and delivers handler messages through a LifecycleProvider that is held weakly, so a
 * pending message does not keep the provider alive. Both accept and handleMessage pass a message
 * on only while the provider still exists and reports isUIValid.
 */
package com.base.library.view.lifecycle;

import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>让LifecycleHandler拥有分发事件的能力</p>
 */
public class LifeCycleFilter implements MessageFilter {

    private final WeakReference<LifecycleProvider> mProcessor;

    LifeCycleFilter(LifecycleProvider lifecycleProvider) {
        mProcessor = new WeakReference<LifecycleProvider>(lifecycleProvider);
    }

    @Override
    public boolean accept(Message message, LifecycleHandler destHanlder) {
        LifecycleProvider lifecycleProvider = mProcessor.get();

        return (lifecycleProvider != null) && lifecycleProvider.isUIValid();
    }

    /**
     * Repeats the check, so a direct call also skips a collected or invalid provider.
     */
    void handleMessage(Message message) {
        LifecycleProvider lifecycleProvider = mProcessor.get();
        if ((lifecycleProvider != null) && lifecycleProvider.isUIValid()) {
            lifecycleProvider.handleMessage(message);
        }
    }
}
