package com.base.library.utils;

import android.content.Context;

import com.base.library.BaseApplication;

import java.io.File;

public class FileUtils {

    /**
     * 应用的缓存目录（不存在时创建），与 getAppCachesDir 是同一个目录
     */
    public static String initPath() {
        String path = getAppCachesDir(BaseApplication.getInstance());
        new File(path).mkdirs();
        return path;
    }

    /**
     * 外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String getAppCachesDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件；目录连同其中内容一起删除
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }
}
