/*
 * Stand-in for the cocos2d-x engine's JavaScript bridge (no JS engine runs here): evalString logs
 * under the tag "Cocos2dxJavascriptJavaBridge" the script the engine would run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        return Log.i(TAG, value);
    }
}
