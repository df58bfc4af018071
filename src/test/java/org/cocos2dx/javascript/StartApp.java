package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does (not part of the default test run):
 * {@code mvn -q test -Dtest=StartApp [-Djs=FILE] [-Dfix=LAT,LNG]}.
 * Grants the manifest's permissions, starts AppActivity, writes target/screen.png, then hands each
 * line of FILE to AllJsSdk.callFromJS and prints every script that reaches the JS bridge. -Dfix
 * gives the device a location fix. Screens of the app's own package that the app starts (the
 * WeChat callbacks) are started too; other started screens are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {

    private int printed;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        String fix = System.getProperty("fix");
        if (fix != null) {
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(fix.split(",")[0]));
            location.setLongitude(Double.parseDouble(fix.split(",")[1]));
            location.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(lm).simulateLocation(location);
        }

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        runLooper();
        screenshot(activity.getWindow().getDecorView(), new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");

        String js = System.getProperty("js");
        if (js == null) {
            return;
        }
        for (String line : Files.readAllLines(new File(js).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("JS  -> " + line);
            AllJsSdk.callFromJS(line);
            runLooper();
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                ComponentName component = started.getComponent();
                if (component != null && component.getClassName().startsWith(app.getPackageName() + ".")) {
                    Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), started).setup();
                    runLooper();
                } else {
                    System.out.println("started: " + started);
                }
            }
        }
    }

    /** Runs the main looper's due and delayed tasks, giving worker threads time to post theirs. */
    private void runLooper() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Thread.sleep(50);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        for (; printed < logs.size(); printed++) {
            System.out.println("APP -> " + logs.get(printed).msg);
        }
    }

    static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
