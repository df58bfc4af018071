/*
 * Holds shared string constants and resolves storage directories by name. getSaveDir uses external
 * storage when it is mounted and the app's private directory otherwise, and creates the folder
 * before returning it. The remaining strings are broadcast actions and preference keys matched
 * only by value, so a sender and its receiver must use the same constant.
 */
package com.base.library.utils;

import android.content.Context;
import android.os.Environment;

import com.base.library.BaseApplication;

import java.io.File;

public class Constants {


    /**
     * Prefix for each external folder built by getSaveDir; the trailing slash lets a sub-folder
     * name be appended directly.
     */
    public final static String FILE_APP_ROOT_DIR = "donglibrary/";

    /**
     * 插件目录
     */
    public final static String FILE_PLUGIN_DIR = "pluginstd";

    /**
     * 临时图片缓存
     */
    public final static String FILE_PIC_TMP_DIR = FILE_APP_ROOT_DIR + "pictmp/";

    /**
     * Example: getSaveDir(FILE_PLUGIN_DIR) with storage mounted resolves to the external root plus
     * donglibrary/pluginstd.
     */
    public static File getSaveDir(String mDir) {
        File dir2save;
        // Any state other than mounted, such as read-only, falls back to the private directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir2save = new File(Environment.getExternalStorageDirectory(),
                    FILE_APP_ROOT_DIR + mDir);
        } else {
            // 如果没有外部存储就放到自己软件目录下。
            dir2save = BaseApplication.getInstance().getDir(mDir, Context.MODE_PRIVATE);
        }
        // mkdirs also creates missing parent folders, so nested names such as a/b work.
        if (!dir2save.exists())
            dir2save.mkdirs();
        return dir2save;
    }

    /*******
     * 广播
     **********/
    /**登录*/
    public static final String BROADCAST_LOGIN_ACTION = "com.glufine.hospital.login";
    /**退出*/
    public static final String BROADCAST_LOGINOUT_ACTION = "com.glufine.hospital.loginout";
    /**接收到友盟自定义消息*/
    public static final String BROADCAST_RECIVE_UM_DEALWITHCUSTOMMESSAGE = "com.glufine.hospital.recive_UM_dealWithCustomMessage";
    /**拍照完成*/
    public static final String BROADCAST_TAKRPHOTO_IDCARD = "com.hospital_android.broadcast.BROADCAST_TAKRPHOTO_IDCARD";
    /**刷新病人列表*/
    public static final String BROADCAST_REFRESH_PATIENTLIST = "com.hospital_android.broadcast.refresh_patientlist";
    /**刷新病人列表结束*/
    public static final String BROADCAST_REFRESH_PATIENTLIST_OVER = "com.hospital_android.broadcast.refresh_patientlist_over";

    /**添加试验，修改试验*/
    public static final String BROADCAST_ADDORUPDATE_TESTINFO = "com.hospital_android.broadcast.addorupdate_testInfo";

    /**开始播放语音*/
    public static final String BROADCAST_PLAY_AUDIO = "com.glufine.hospital.play_audio";
    /**刷新血糖检测数量*/
    public static final String BROADCAST_NOTIFY_FRESH_TESTBLOOD_COUNT = "com.hospital_android.broadcast.NOTIFY_FRESH_TESTBLOOD_COUNT";

    /**会诊时的模式发生了改变*/
    public static final String BROADCAST_HUIZHEN_MODEL_CHANGEED = "com.glufine.hospital.huizhen.model_change";


    /**登录成功用户信息保存key*/
    public static final String USERINFO_PRE_KEY = "base_app_user_key";

    /**会诊设置key*/
    public static final String HUIZHEN_MODEL_KEY = "huizhen_model_key";
}
