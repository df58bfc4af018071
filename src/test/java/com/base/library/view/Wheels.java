package com.base.library.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.library.view.wheel.TosGallery;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives a wheel as a finger would: down, moves, up, then lets the scroll settle.
 */
final class Wheels {

    /**
     * Drags by the given number of items (positive: towards later items), slowly, so it snaps
     * without a fling; 0 nudges the wheel by a third of an item, so it snaps back.
     */
    static void drag(View wheel, int items) {
        int itemHeight = ((TosGallery) wheel).getSelectedView().getHeight();
        swipe(wheel, items == 0 ? -itemHeight / 3 : -items * itemHeight, 1000);
    }

    static void swipe(View wheel, int dy, long millis) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        long up = t + millis + 5;
        if (millis > 100) {
            // a slow drag is held still before lifting, so no fling follows
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + 150, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            up = t + millis + 200;
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
