/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine and its GL renderer are not
 * rebuilt here). The content is a FrameLayout, mFrameLayout, where the game view would sit, and
 * runOnGLThread queues the task on the main looper, there being no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout;
    private final Handler glQueue = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setBackgroundColor(Color.BLACK);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        glQueue.post(runnable);
    }
}
