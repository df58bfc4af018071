/*
 * Rationale hook for the permission library: before a request continues, it shows a dialog listing
 * readable names of the permissions, one per line, and its two buttons either resume the request
 * through the executor or cancel it.
 */
package com.base.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 申请权限前先说明要哪些权限：用户同意后继续申请，否则取消。
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText turns permission strings into names shown to the user.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "需要以下权限才能继续：\n" + TextUtils.join("\n", permissionNames);

        // setCancelable(false) means back or outside taps do not dismiss it, so the executor gets
        // exactly one of execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
