/*
 * Walks MultiImageSelector's single-pick-and-crop flow end to end. The host starts the selector
 * screen for a result, that screen launches the system picker or the camera, and each result is
 * delivered back with receiveResult. The host then passes results to praseActivityResult:
 * REQUEST_IMAGE starts CropImageActivity, and Crop.REQUEST_CROP hands the cropped path to
 * cropOutPutPath. setUp resets FileProviderCache, grants READ_EXTERNAL_STORAGE and builds the
 * selector before each test; in this mode selectPaths must never be called.
 */
package com.base.library.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.base.library.FileProviderCache;
import com.base.library.view.multi_image_selector.MultiImageSelector;
import com.base.library.view.multi_image_selector.MultiImageSelectorActivity;
import com.base.library.view.multi_image_selector.SingleImageSelectorAndCropCallBack;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorTest {

    private final Activity host = Robolectric.setupActivity(Activity.class);
    private final List<String> cropped = new ArrayList<>();
    private MultiImageSelector selector;

    @Before
    public void setUp() throws Exception {
        // Each test starts from an empty FileProviderCache.
        FileProviderCache.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        selector = MultiImageSelector.createNormalSingle(new ArrayList<>(), new SingleImageSelectorAndCropCallBack() {
            @Override
            public void cropOutPutPath(String outPutpath) {
                cropped.add(outPutpath);
            }

            @Override
            public void selectPaths(ArrayList<String> paths) {
                fail("the crop callback gets only the cropped path");
            }
        });
        // With the camera tile off, the screen goes straight to the picker or, with onlyTakePhoto,
        // straight to the camera.
        selector.showCamera(false);
    }

    /** Starts the selector from the host and opens the selector screen it asked for. */
    private Activity openSelector() {
        selector.start(host);
        // The selector screen is built from the exact intent the host sent, so the selector's
        // extras reach it.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MultiImageSelector.REQUEST_IMAGE, started.requestCode);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, started.intent).setup().get();
    }

    @Test
    public void pickedImageComesBackAsFilePathAndIsCroppedForTheCallback() throws Exception {
        Activity screen = openSelector();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // true is passed as the default, so a missing extra would fail; single pick sets it to
        // false.
        assertFalse(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        File image = File.createTempFile("picked", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The picked file holds three known bytes, so the returned path can be checked to hold the
        // same content.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
        assertEquals(1, paths.size());
        // The result carries exactly one path, and that file holds the picked bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(paths.get(0)).toPath()));

        // the host hands both results on, as GameController does
        selector.praseActivityResult(MultiImageSelector.REQUEST_IMAGE, Activity.RESULT_OK, result);
        // The crop screen is started from the host with Crop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The callback waits for the crop result; the image result alone does not call it.
        assertTrue(cropped.isEmpty());
        // An empty intent is enough, because the path comes from the selector's own output file,
        // whose name ends in "company_phpto.jpg".
        selector.praseActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertEquals(1, cropped.size());
        assertTrue(cropped.get(0), cropped.get(0).endsWith("/company_phpto.jpg"));
    }

    @Test
    public void onlyTakePhotoUsesTheCameraAndCancelReturnsCanceled() {
        // The screen opened next launches the camera instead of the picker.
        selector.onlyTakePhoto(true);
        Activity screen = openSelector();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's output is a content Uri, not a file Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The camera result carries no data, so the returned path is the output file, whose name
        // matches the Uri's last segment.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        String path = shadowOf(screen).getResultIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(0);
        assertEquals(output.getLastPathSegment(), new File(path).getName());

        screen = openSelector();
        // Canceling the camera on a second screen finishes it with RESULT_CANCELED.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
