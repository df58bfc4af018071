package com.base.library.view.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.glufine.hospital.glufinelibrary.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadDialog implements View.OnClickListener {
    private Activity intentFromActivity;
    private Fragment intentFromFragment;
    private UploadParams uploadParams;

    public UploadParams getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(UploadParams uploadParams) {
        this.uploadParams = uploadParams;
    }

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

    private DialogInterface.OnCancelListener onCancelListener;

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
        dialog.dismiss();
    }

    public static List<String> handleResult(Intent data) {
        List<String> result = new ArrayList<>();
        return result;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
}
