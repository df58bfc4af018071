/*
 * Builder that configures and launches MultiImageSelectorActivity for picking images, then turns
 * the activity results back into callbacks. The chained setters become intent extras in
 * createIntent. start(Fragment) or start(Activity) remembers the host and launches with
 * REQUEST_IMAGE when read-storage permission is present. The host must forward its results to
 * praseActivityResult: a plain callback receives the selected paths, while a
 * SingleImageSelectorAndCropCallBack first sends the first path to a square crop and later
 * receives the cropped file's path. The same instance must handle both results, because the crop
 * output path is kept in a field between them.
 */
package com.base.library.view.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.base.library.BaseApplication;
import com.base.library.utils.FileProvider7;
import com.base.library.utils.FileUtils;
import com.glufine.hospital.glufinelibrary.R;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

/**
 * 图库加载选择器
 * 获取SD卡中的图片,头像单选不支持多选
 */
public class MultiImageSelector {

    //图库启动参数
    public static final String EXTRA_RESULT = "select_result";
    public static final int REQUEST_IMAGE = 2009;
    private int mMaxCount;
    private boolean mShowCamera;
    /**
     * 0 means single selection and 1 means multiple; sent as select_count_mode.
     */
    private int mMode;
    /**
     * Crop destination, set when the crop starts and read when the crop result returns.
     */
    private String outPutUrl;
    private boolean isOnlyTakePhoto;

    private MultiImageSelectorCallBack multiImageSelectorCallBack;

    /**
     * The host remembered by the one-argument start, from which the crop is launched.
     */
    private Activity activity;
    private Fragment fragment;

    private ArrayList<String> mOriginData;

    /**
     * Defaults: camera shown, up to 9 images, multiple mode, not photo-only.
     */
    private MultiImageSelector() {
        mShowCamera = true;
        mMaxCount = 9;
        mMode = 1;
        isOnlyTakePhoto = false;
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * Preset for picking one image with the camera option and preselected images; it stores the
     * callback that praseActivityResult will use.
     */
    public static MultiImageSelector createNormalSingle(ArrayList<String> images, MultiImageSelectorCallBack multiImageSelectorCallBack) {
        MultiImageSelector sSelector = new MultiImageSelector();
        sSelector.showCamera(true);
        sSelector.count(1);
        sSelector.single();
        sSelector.origin(images);
        sSelector.multiImageSelectorCallBack = multiImageSelectorCallBack;

        return sSelector;
    }

    /**
     * If permission is missing, only a toast is shown; the instance is returned either way, so
     * callers can keep it for praseActivityResult.
     */
    public MultiImageSelector start(Fragment fragment) {
        this.fragment = fragment;
        start(fragment, REQUEST_IMAGE);
        return this;
    }

    public MultiImageSelector start(Activity activity) {
        this.activity = activity;
        start(activity, REQUEST_IMAGE);
        return this;
    }

    /**
     * 配置是否只允许拍照
     */
    public MultiImageSelector onlyTakePhoto(boolean onlyTakePhoto) {
        isOnlyTakePhoto = onlyTakePhoto;
        return this;
    }

    public boolean ismShowCamera() {
        return mShowCamera;
    }

    public void praseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mSelectPath;
            try {
                // A missing extra gives null, and a failing read gives an empty list; in both
                // cases no callback fires.
                mSelectPath = data.getStringArrayListExtra(EXTRA_RESULT);
            } catch (Exception e) {
                mSelectPath = new ArrayList<>();
            }

            if (multiImageSelectorCallBack != null && mSelectPath != null && mSelectPath.size() > 0) {
                if (multiImageSelectorCallBack instanceof SingleImageSelectorAndCropCallBack) {
                    // The extension is the text after the last dot of the first path, e.g.
                    // /sdcard/a/pic.jpg gives company_phpto.jpg under FileUtils.initPath(). A path
                    // with no dot yields the whole path as the extension. The fixed name means
                    // each crop overwrites the previous one.
                    outPutUrl = FileUtils.initPath() + "/company_phpto." + mSelectPath.get(0).split("\\.")[mSelectPath.get(0).split("\\.").length - 1];
                    //设置路径
                    if (activity != null) {
                        // Both files go through FileProvider7 as URIs; the square crop reports
                        // back with Crop.REQUEST_CROP.
                        Crop.of(FileProvider7.getUriForFile(new File(mSelectPath.get(0))), FileProvider7.getUriForFile(new File(outPutUrl))).asSquare().start(activity);
                    }
                    if (fragment != null) {
                        Crop.of(FileProvider7.getUriForFile(new File(mSelectPath.get(0))), FileProvider7.getUriForFile(new File(outPutUrl))).asSquare().start(BaseApplication.getInstance(), fragment);
                    }
                } else {
                    multiImageSelectorCallBack.selectPaths(mSelectPath);
                }
            }
        }

        // The cast relies on the crop having been started by the branch above, which runs only for
        // a SingleImageSelectorAndCropCallBack.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            SingleImageSelectorAndCropCallBack mSingleImageSelectorAndCropCallBack = (SingleImageSelectorAndCropCallBack) multiImageSelectorCallBack;
            mSingleImageSelectorAndCropCallBack.cropOutPutPath(outPutUrl);
        }
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /**
     * Maximum number of images the user may select, sent as max_select_count.
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMode = 0;
        return this;
    }

    public MultiImageSelector multi() {
        mMode = 1;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    /**
     * 在activity中调用
     *
     * @param activity    上下文对象
     * @param requestCode 请求码
     */
    public void start(Activity activity, int requestCode) {

        if (hasPermission(activity)) {
            Intent intent = createIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在fragment中调用
     * @param fragment    fragment
     * @param requestCode 请求码
     */
    public void start(Fragment fragment, int requestCode) {
        Context context = fragment.getContext();
        if (hasPermission(context)) {
            Intent intent = createIntent(context);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(context, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below API 16 (JELLY_BEAN) no check is made, so the permission counts as granted.
     */
    private boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The key strings must match what MultiImageSelectorActivity reads; default_list is added only
     * when preselected paths were given.
     */
    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("max_select_count", mMaxCount);
        intent.putExtra("only_takephoto", isOnlyTakePhoto);

        if (mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }

        intent.putExtra("select_count_mode", mMode);

        return intent;
    }

    public MultiImageSelectorCallBack getMultiImageSelectorCallBack() {
        return multiImageSelectorCallBack;
    }

    public void setMultiImageSelectorCallBack(MultiImageSelectorCallBack multiImageSelectorCallBack) {
        this.multiImageSelectorCallBack = multiImageSelectorCallBack;
    }
}
