/*
 * Decides whether a LifecycleHandler delivers a message; false drops it.
 */
package com.base.library.view.lifecycle;

import android.os.Message;

public interface MessageFilter {
    boolean accept(Message message, LifecycleHandler destHandler);
}
