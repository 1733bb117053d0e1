/*
 * Publishes releases through Kiosk.admin, runs the update check from ConfigActivity, and follows a
 * newer release through download to the install intent. A second test downloads a file the server
 * lacks straight through HttpService. release() derives the version name from editionMark, so
 * editionMark alone decides whether the kiosk sees an update.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brivitro.attendance.component.ui.ConfigActivity;
import com.brivitro.attendance.component.update.SimpleVersionUpdate;
import com.brivitro.host.Host;
import com.brivitro.version.manager.HttpService;
import com.brivitro.version.manager.VersionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The update check from the config screen: the kiosk reports its version, and a newer release is
 * shown, downloaded and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    private static final byte[] APK = "a new release".getBytes(StandardCharsets.UTF_8);

    /**
     * editionNum is 1.(editionMark − 52).0: 71 gives 1.19.0, the version the kiosk reports, so the
     * check finds nothing newer, while 72 gives 1.20.0.
     */
    private static void release(int editionMark) {
        // NO_WRAP keeps the Base64 on one line; the default flags add line breaks, which cannot
        // stand raw inside a JSON string.
        Kiosk.admin("release", "{\"appKey\":\"ZTO_ATTENDANCE\",\"editionNum\":\"1." + (editionMark - 52) + ".0\",\"editionMark\":" + editionMark
                + ",\"updateExplain\":\"修复若干问题\",\"force\":false,\"apk\":\"" + Base64.encodeToString(APK, Base64.NO_WRAP) + "\"}");
    }

    @Test
    public void aNewerReleaseIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        ConfigActivity config = Kiosk.config(Kiosk.readyHome());
        // a listener may leave while the answer is handed round
        VersionManager.getInstance().addOnVersionUpdateListener(new SimpleVersionUpdate() {
            @Override
            public void onVersionNotUpdate() {
                // The listener unregisters from inside its own callback, while the answer is still
                // being handed round; the toast check below must pass all the same.
                VersionManager.getInstance().removeOnVersionUpdateListener(this);
            }
        });
        release(71);
        config.mDatabinding.rlCheckUpdate.performClick();
        assertTrue(Host.idleUntil(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("the kiosk reports its version",
                Host.idleUntil(() -> "1.19.0".equals(Kiosk.state().getJSONObject("versions").getString(Kiosk.SN)), 5000));

        release(72);
        config.mDatabinding.rlCheckUpdate.performClick();
        // A one-element array lets the lambda below keep the fragment it finds, since a lambda can
        // only capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(Host.idleUntil(() -> (dialog[0] = (DialogFragment) config.getSupportFragmentManager()
                .findFragmentByTag("version_update_dialog")) != null, 10000));
        View panel = dialog[0].getDialog().findViewById(com.brivitro.attendance.component.update.R.id.panel_install);
        assertTrue("downloaded on its own", Host.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 10000));
        File apk = new File(VersionManager.getInstance().getDownloadPath());
        // The file must hold exactly the bytes published in release(), after their Base64 trip
        // through the JSON.
        assertTrue(java.util.Arrays.equals(APK, Files.readAllBytes(apk.toPath())));

        dialog[0].getDialog().findViewById(com.brivitro.attendance.component.update.R.id.btn_install).performClick();
        // The install intent is read from the application's queue of started activities, not from
        // ConfigActivity's.
        Intent install = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brivitro.attendance.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void aDownloadTheServerDoesNotHaveIsReportedAsFailed() throws Exception {
        // This class has no @Before, so this test calls Kiosk.reset itself; the first test does
        // not call it.
        Kiosk.reset();
        // A latch with one count lets the test wait for onDownloadFail on whatever thread it
        // arrives, without idling the main looper.
        CountDownLatch failed = new CountDownLatch(1);
        File saved = new File(Host.app().getCacheDir(), "missing.apk");
        HttpService.download(System.getProperty("attendance.server") + "/releases/missing.apk", saved.getPath(),
                new HttpService.DownloadCallback() {
                    @Override
                    public void onDownloadProgress(long totalFileSize, long downloadSize, long progress) {
                    }

                    @Override
                    public void onDownloadFinish() {
                    }

                    @Override
                    public void onDownloadFail(Exception e) {
                        failed.countDown();
                    }
                });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        // A failed download must leave no file at the target path.
        assertFalse(saved.exists());
    }
}
