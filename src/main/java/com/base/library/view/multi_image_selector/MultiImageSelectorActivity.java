/*
 * Screen-less picker that hands off to system activities and returns file paths. onCreate reads
 * the limits from the intent and launches either the camera alone or a content picker, optionally
 * wrapped in a chooser that also offers the camera; onActivityResult turns the returned Uri,
 * ClipData or camera file into paths, puts the earlier selection first in mode 1, trims to the
 * maximum and finishes. mPhotoFile is saved across recreation because the camera writes there
 * while this activity may be destroyed.
 */
package com.base.library.view.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.base.library.utils.FileProvider7;
import com.base.library.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片选择界面，没有自己的布局：交给系统的图片选择器挑图（show_camera 时可改为拍照），
 * only_takephoto 时直接打开相机。选中的图片复制到缓存目录，以 RESULT_OK 和 EXTRA_RESULT
 * （文件路径列表）返回；取消则返回 RESULT_CANCELED。
 */
public class MultiImageSelectorActivity extends Activity {

    /**
     * onActivityResult does not check these codes; the shape of the returned data decides how
     * paths are built.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String KEY_PHOTO = "photo_path";

    private int mMaxCount;
    private int mMode;
    private ArrayList<String> mDefaultList;
    private File mPhotoFile;//拍照输出的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults: up to 9 images, mode 1 (multi-select), and the camera offered.
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        mMode = intent.getIntExtra("select_count_mode", 1);
        mDefaultList = intent.getStringArrayListExtra("default_list");
        if (savedInstanceState != null) {
            // 被系统回收后重建：选择器已经打开，只恢复拍照文件
            String photo = savedInstanceState.getString(KEY_PHOTO);
            mPhotoFile = photo == null ? null : new File(photo);
            // Returning here avoids launching a second picker over the one still open.
            return;
        }
        boolean onlyTakePhoto = intent.getBooleanExtra("only_takephoto", false);
        Intent camera = null;
        if (onlyTakePhoto || intent.getBooleanExtra("show_camera", true)) {
            // Created before launch so the camera has a file to write to; the timestamp keeps
            // names distinct between sessions.
            mPhotoFile = new File(FileUtils.initPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
            // The write grant lets the camera app write through the FileProvider Uri.
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(mPhotoFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (onlyTakePhoto) {
            // camera is non-null here because onlyTakePhoto forced its creation above.
            startActivityForResult(camera, REQUEST_CAMERA);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // 多选模式（1）才允许一次选多张
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMode == 1 && mMaxCount > 1);
        if (camera != null) {
            // The picker is the chooser's target and the camera an extra initial option, so either
            // choice returns under REQUEST_PICK.
            Intent chooser = Intent.createChooser(pick, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            pick = chooser;
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString(KEY_PHOTO, mPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // Any non-OK result, such as backing out of the chooser, cancels the whole selection,
            // including the earlier paths.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // 多选时原先选中的图片排在前面
        if (mMode == 1 && mDefaultList != null) {
            paths.addAll(mDefaultList);
        }
        try {
            // Since && binds tighter than ||, this reads "no data, or neither a Uri nor ClipData":
            // the camera case, as it writes to EXTRA_OUTPUT and usually returns nothing.
            if (data == null || data.getData() == null && data.getClipData() == null) {
                // 相机不带数据返回，照片已写入 mPhotoFile
                paths.add(mPhotoFile.getAbsolutePath());
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                // The index goes into the file name so copies made in the same millisecond do not
                // collide: IMG_<ms>_0.jpg, IMG_<ms>_1.jpg.
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(copyToCache(clip.getItemAt(i).getUri(), i));
                }
            } else {
                paths.add(copyToCache(data.getData(), 0));
            }
        } catch (IOException e) {
            // One failed copy cancels the whole result; files already copied stay in the cache.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Trims from the end, so the earlier selection wins: with 3 defaults, 8 new picks and a
        // maximum of 9, the last 2 new images are dropped.
        while (paths.size() > mMaxCount) {
            paths.remove(paths.size() - 1);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        finish();
    }

    /**
     * 把选中的图片复制成缓存目录中的文件，返回文件路径
     */
    private String copyToCache(Uri uri, int index) throws IOException {
        // Every copy lands in the cache directory from initPath, which is created on demand.
        return FileUtils.copyToFile(uri, new File(FileUtils.initPath(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg"));
    }
}
