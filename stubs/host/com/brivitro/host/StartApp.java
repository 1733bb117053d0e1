/*
 * The start command (README): brings up the stand-in server and broker with the back office data of
 * stubs/server/seed.json, then launches the manifest's launcher activity under Robolectric through
 * the real Application, runs the services the app starts and idles the main looper while the app
 * works. It asserts nothing; each screen and dialog that shows is saved as a PNG in target/screens/.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.brivitro.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    private final Set<Object> saved = new HashSet<>();
    private int count;

    @Test
    public void start() throws Exception {
        Host.server().admin("seed", new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        Host.setDeviceSerial(System.getProperty("device.serial", "KIOSK0001"));
        SCREENS.mkdirs();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Host.app().getPackageName());
        ResolveInfo resolved = Host.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        ActivityInfo info = resolved.activityInfo;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        save(activity);
        Host.runStartedServices();
        long end = System.currentTimeMillis() + Long.getLong("run.millis", 20000);
        while (System.currentTimeMillis() < end) {
            Host.idle(500);
            Host.runStartedServices();
            Activity next = Host.launchNext(activity);
            if (next != null) {
                activity = next;
            }
            save(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog);
            }
        }
    }

    private void save(Object screen) throws IOException {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        String name = screen.getClass().getSimpleName();
        if (!saved.add(screen) || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, String.format("%02d-%s.png", ++count, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }
}
