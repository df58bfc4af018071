/*
 * File helpers built around the app cache directory: initPath and getAppCachesDir resolve external
 * cache with an internal fallback, deleteFile removes a tree depth-first, and copyToFile streams a
 * content Uri into a local file through the Application's ContentResolver.
 */
package com.base.library.utils;

import android.content.Context;
import android.net.Uri;

import com.base.library.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 应用的缓存目录（不存在时创建），与 getAppCachesDir 是同一个目录
     */
    public static String initPath() {
        String path = getAppCachesDir(BaseApplication.getInstance());
        // The mkdirs result is ignored; it returns false when the directory already exists, which
        // is the usual case.
        new File(path).mkdirs();
        return path;
    }

    /**
     * 外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String getAppCachesDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable.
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
            // listFiles returns null on an I/O error; then only the directory itself is attempted.
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        // Runs after the children are gone, since a non-empty directory cannot be deleted;
        // failures are not reported.
        file.delete();
    }

    /**
     * 把 uri（如选择器返回的 content Uri）的内容复制到 file，返回 file 的路径
     */
    public static String copyToFile(Uri uri, File file) throws IOException {
        try (InputStream in = BaseApplication.getInstance().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Stops at -1 at end of stream; try-with-resources closes both streams even when read
            // or write throws, and the IOException reaches the caller.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
