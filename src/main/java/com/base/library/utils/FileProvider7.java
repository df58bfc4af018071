package com.base.library.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.base.library.BaseApplication;

import java.io.File;

/**
 * Android 7.0 起不能把 file:// 交给别的应用，改用 FileProvider 的 content:// Uri。
 */
public class FileProvider7 {

    public static Uri getUriForFile(File file) {
        Context context = BaseApplication.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // authority 与 AndroidManifest 中 provider 声明的一致
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
