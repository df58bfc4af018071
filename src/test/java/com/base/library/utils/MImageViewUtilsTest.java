/*
 * Checks MImageViewUtils by loading two PNGs from a local MockWebServer into image views and
 * reading back the bitmap Glide sets. The plain load is scaled to the view's width, while the
 * round load keeps the picture's 40-pixel width. That difference shows the round transform
 * replaces the default scaling. loaded() waits for Glide's crossfade drawable and takes the bitmap
 * from the layer after the placeholder.
 */
package com.base.library.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MImageViewUtilsTest {

    /** The loaded picture follows the placeholder. */
    private static Bitmap loaded(ImageView view) throws InterruptedException {
        // Polls for up to 500 rounds of 20 ms, about 10 seconds. The sleep lets Glide's background
        // threads decode, and idle runs the main-looper posts that set the drawable.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Layer 0 of the TransitionDrawable is the placeholder and layer 1 is the loaded picture.
        return ((GlideBitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap();
    }

    @Test
    public void loadsUrlsIntoImageViewsRoundOnesThroughTheTransform() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×40 picture, so the round view's unscaled width can be checked against 40.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        // Two queued responses, one per load. MockWebServer hands them out in order whatever the
        // request path.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        }
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MImageViewUtils utils = new MImageViewUtils(activity);

            ImageView plain = new ImageView(activity);
            // Attaching the view gives it a layout size for fitCenter to scale to.
            activity.setContentView(plain);
            utils.showImageView(plain, android.R.drawable.btn_default, server.url("/a.png").toString());
            // the default fitCenter scales the picture to the view
            Bitmap scaled = loaded(plain);
            assertEquals(plain.getWidth(), scaled.getWidth());

            ImageView round = new ImageView(activity);
            activity.setContentView(round);
            utils.showRoundImageView(round, android.R.drawable.btn_default, server.url("/b.png").toString(), 8);
            // GlideRoundTransform takes its place and keeps the picture's own size
            assertEquals(40, loaded(round).getWidth());
        } finally {
            // The server is shut down in finally, so a failed assertion does not leave it running.
            server.shutdown();
        }
    }
}
