/*
 * Tests LifecycleHandler, which hands messages to a LifecycleProvider after a chain of
 * MessageFilters. The first test shows that a message is dropped when isUIValid is false, and also
 * when a filter added later turns validity off during filtering. The second test shows a
 * RefreshFilter collapsing repeats of one what value inside its interval into one immediate
 * delivery plus one delayed delivery, while other values pass straight through.
 */
package com.base.library.view.lifecycle;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifecycleHandlerTest {

    /**
     * Records each delivered what value in order, and the assertions compare against it.
     */
    private final List<Integer> handled = new ArrayList<>();
    /**
     * Read on every validity check, so the tests flip it between sends.
     */
    private boolean valid = true;
    private final LifecycleHandler handler = new LifecycleHandler(new LifecycleProvider() {
        @Override
        public void handleMessage(Message message) {
            handled.add(message.what);
        }

        @Override
        public boolean isUIValid() {
            return valid;
        }
    });

    @Test
    public void messagesReachProviderOnlyWhileUiValid() {
        handler.sendEmptyMessage(1);
        shadowOf(getMainLooper()).idle();
        // Message 2 is handled while this is false, so it must not appear in the list.
        valid = false;
        handler.sendEmptyMessage(2);
        shadowOf(getMainLooper()).idle();
        // a later filter makes the UI invalid after the lifecycle filter let the message through
        valid = true;
        handler.addMessageFilter(new MessageFilter() {
            @Override
            public boolean accept(Message message, LifecycleHandler destHandler) {
                valid = false;
                return true;
            }
        });
        // The expected list holds only 1, so message 3 is dropped even though validity was true
        // when it was sent.
        handler.sendEmptyMessage(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(1), handled);
    }

    @Test
    public void refreshWithinIntervalIsHeldAndSentOnceLater() throws Exception {
        // The test treats 500 as the interval in milliseconds and 7 as the what value being
        // limited; 8 is not limited.
        handler.addMessageFilter(new RefreshFilter(500, 7));
        handler.sendEmptyMessage(7);
        handler.sendEmptyMessage(7);
        handler.sendEmptyMessage(7);
        handler.sendEmptyMessage(8);
        shadowOf(getMainLooper()).idle();
        // Of three 7s sent together, only the first is delivered at once; the others are held, not
        // lost.
        assertEquals(Arrays.asList(7, 8), handled);
        // the filter measures the interval on the wall clock, the looper on its own clock
        Thread.sleep(600);
        // Once both clocks are past the 500 ms interval, the held 7 arrives exactly once, not
        // twice.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList(7, 8, 7), handled);
    }
}
