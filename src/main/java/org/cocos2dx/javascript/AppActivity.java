/*
 * Cocos2d-x host activity that creates a GameController in onCreate and forwards resume, destroy
 * and activity results to it, each after the superclass has done its own handling.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 启动页：游戏的 Activity，把生命周期交给 GameController
 */
public class AppActivity extends Cocos2dxActivity {

    private GameController gameController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here before the other callbacks run, since they call gameController without
        // a null check.
        gameController = GameController.getInstance(this, mFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameController.registOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameController.registOnDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameController.registOnActivityResult(requestCode, resultCode, data);
    }
}
