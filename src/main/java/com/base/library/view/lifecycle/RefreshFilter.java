/*
 * Throttles messages with one what code so they reach the handler at most once per interval, 1000
 * ms by default. A message that arrives too soon is dropped, and a single delayed copy is posted
 * to arrive when the interval ends.
 */
package com.base.library.view.lifecycle;

import android.os.Message;

/**
 * 需要定时更新的消息过滤器
 */
public class RefreshFilter implements MessageFilter {

    private static final int DEFAULT_REFRESH_INTERVAL = 1000;
    private final int refreshInterval;
    private final int what;
    /**
     * -1 makes the first elapsed time exceed any interval, so the first message passes.
     */
    private long lastRefreshTime = -1;
    private boolean hasPendingMessage = false;


    public RefreshFilter(int what) {
        this(DEFAULT_REFRESH_INTERVAL, what);
    }

    public RefreshFilter(int refreshInterval, Integer what) {
        this.refreshInterval = refreshInterval;
        this.what = what;
    }

    // 可能需要特定的判断是否是需要刷新的消息，so，改为protected
    protected boolean isRefreshMessage(Message message) {
        return (message != null) && (message.what == what);
    }

    @Override
    public boolean accept(Message message, LifecycleHandler destHandler) {

        if ( isRefreshMessage(message) ) {
            long now = System.currentTimeMillis();
            // Example: interval 1000, last refresh at 5000, message at 5300 gives delay 700, so a
            // copy is sent for 6000 and this message is dropped.
            long delayTime = refreshInterval - (now - lastRefreshTime);
            if ( delayTime > 0 ) {
                // Only one copy is outstanding at a time. It arrives no earlier than the interval
                // end, so it passes and clears the flag.
                if(!hasPendingMessage) { // 这个条件的判断，就是规避废消息
                    hasPendingMessage = true;

                    Message delayMessage = destHandler.obtainMessage(what);
                    delayMessage.copyFrom(message);
                    // 延迟发送一份消息副本，等到间隔结束后再刷新
                    destHandler.sendMessageDelayed(delayMessage, delayTime);
                }
                return false;
            } else {
                hasPendingMessage = false;
                lastRefreshTime = now;
                return true;
            }
        }

        return true;
    }
}
