/*
 * Shows a dialog of upload sources and launches the system content picker for the Activity or
 * Fragment that owns it. show builds a fresh dialog each time and wires its three options to
 * onClick. The system-file option starts ACTION_GET_CONTENT with the request code from
 * UploadParams, so the result arrives in that component's onActivityResult. The static
 * handleResult then turns the returned Intent into paths of copies in the cache directory.
 */
package com.base.library.view.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.base.library.BaseApplication;
import com.base.library.utils.FileUtils;
import com.glufine.hospital.glufinelibrary.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadDialog implements View.OnClickListener {
    /**
     * Only one of these two is set, by whichever constructor ran, and onClick tries the Activity
     * first.
     */
    private Activity intentFromActivity;
    private Fragment intentFromFragment;
    private UploadParams uploadParams;

    public UploadParams getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(UploadParams uploadParams) {
        this.uploadParams = uploadParams;
    }

    /**
     * When false, show hides picSelect and line1.
     */
    private boolean withPics;

    public UploadDialog(Activity intentFromActivity, UploadParams uploadParams, boolean withPics) {
        this.withPics = withPics;
        this.intentFromActivity = intentFromActivity;
        this.uploadParams = uploadParams;
    }

    public UploadDialog(Fragment intentFromFragment, UploadParams uploadParams, boolean withPics) {
        this.withPics = withPics;
        this.intentFromFragment = intentFromFragment;
        this.uploadParams = uploadParams;
    }

    /**
     * The two-argument constructors set withPics to true.
     */
    public UploadDialog(Activity intentFromActivity, UploadParams uploadParams) {
        this(intentFromActivity, uploadParams, true);
    }

    public UploadDialog(Fragment intentFromFragment, UploadParams uploadParams) {
        this(intentFromFragment, uploadParams, true);
    }

    private Dialog dialog;
    TextView picSelect;
    TextView fileSelect;
    TextView systemFile;
    View line1;

    /**
     * Must be set before show, because show only applies it to the dialog it creates on that call.
     */
    private DialogInterface.OnCancelListener onCancelListener;

    /**
     * A new Dialog and layout are inflated on every call, so the view fields always refer to the
     * latest ones.
     */
    public void show(Context context) {
        dialog = new Dialog(context, R.style.Custom_Dialog);
        if (onCancelListener != null)
            dialog.setOnCancelListener(onCancelListener);
        View view = View.inflate(context, R.layout.upload_file_dialog, null);
        picSelect = view.findViewById(R.id.pic_select);
        fileSelect = view.findViewById(R.id.file_select);
        systemFile = view.findViewById(R.id.system_file);
        line1 = view.findViewById(R.id.line1);
        picSelect.setOnClickListener(this);
        fileSelect.setOnClickListener(this);
        systemFile.setOnClickListener(this);
        if (!withPics) {
            picSelect.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pic_select) {
            if (intentFromActivity != null) {
            } else if (intentFromFragment != null) {
            }
        } else if (id == R.id.file_select) {
            if (intentFromActivity != null) {
            } else if (intentFromFragment != null) {
            }
        } else if (id == R.id.system_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (intentFromActivity != null)
                intentFromActivity.startActivityForResult(intent, uploadParams.getRequestCode());
            else if (intentFromFragment != null)
                intentFromFragment.startActivityForResult(intent, uploadParams.getRequestCode());
        }
        // dismiss, unlike cancel, does not fire the cancel listener, so choosing an option is not
        // reported as a cancel.
        dialog.dismiss();
    }

    /**
     * 把选择结果指向的每个文件（content Uri）复制到缓存目录，返回这些文件的路径；复制失败的跳过。
     */
    public static List<String> handleResult(Intent data) {
        List<String> result = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        // ClipData, which holds several picked items, takes precedence over the single Uri from
        // getData. data itself must not be null.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++)
                uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The application context lets this static method resolve and copy content without an
        // Activity.
        Context context = BaseApplication.getInstance();
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : uris) {
            // The last path segment is only a fallback, used when the provider returns no row for
            // DISPLAY_NAME.
            String name = uri.getLastPathSegment();
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    name = cursor.getString(0);
                cursor.close();
            }
            try {
                // Two picks with the same display name map to the same path in the cache
                // directory.
                result.add(FileUtils.copyToFile(uri, new File(context.getCacheDir(), name)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
}
