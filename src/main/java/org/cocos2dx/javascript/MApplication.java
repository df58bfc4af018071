package org.cocos2dx.javascript;

import com.base.library.BaseApplication;

/**
 * Application class that adds nothing to BaseApplication's onCreate.
 */
public class MApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }



}
