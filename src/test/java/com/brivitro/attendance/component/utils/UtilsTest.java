/*
 * Checks helpers one by one: date rules, AES round trips, toasts asked for off the main thread,
 * ping timing and NV21 frame handling in ImageUtils. frame() fills a frame with a byte pattern so
 * that moved bytes can be told apart, and the image tests check turns and crops against it.
 */
package com.brivitro.attendance.component.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.brivitro.attendance.component.sensetime.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dayRulesOfThePeaksAndLogFiles() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(DateUtils.getTomorrowStartTime()));
        assertTrue("both ends count", DateUtils.hasContainYYYYMMDD(today, today));
        assertFalse(DateUtils.hasContainYYYYMMDD(tomorrow, tomorrow));
        assertFalse(DateUtils.hasContainYYYYMMDD("someday", today));
        // 07:30 is 7 × 60 + 30 = 450 minutes after midnight.
        assertEquals(7 * 60 + 30, DateUtils.parseTimeForMin("07:30"));
        assertEquals(DateUtils.getTomorrowStartTime() - 1, DateUtils.getEndTime(System.currentTimeMillis()));
        assertTrue("older log names sort first", DateUtils.getAfterDate(1).compareTo(DateUtils.getAfterDate(0)) < 0);
        // The dotted year, month and day are zero-padded, so comparing the strings orders them by
        // date, which the line above relies on.
        assertTrue(DateUtils.getAfterDate(0).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
    }

    @Test
    public void aesKeysOfBothLengthsRoundTripAndAWrongKeyFails() throws Exception {
        for (String key : new String[]{"YOUR_16_BYTE_KEY", "YOUR_AES_KEY"}) {
            assertEquals("http://host/photos/1", AESUtil.aesDecrypt(AESUtil.aesEncrypt("http://host/photos/1", key), key));
        }
        try {
            AESUtil.aesDecrypt(AESUtil.aesEncrypt("123456", "YOUR_16_BYTE_KEY"), "ANOTHER_16B_KEY!");
            // fail throws AssertionError, an Error and not an Exception, so the catch below cannot
            // hide a decryption that succeeded.
            fail("a wrong key must not decrypt");
        } catch (Exception expected) {
            // bad padding
        }
    }

    @Test
    public void aToastAskedForOnAWorkerThreadShowsOnTheMainThreadAndTheWorkerGoesOn() throws Exception {
        for (Runnable toast : new Runnable[]{() -> ToastUtil.showToast(RuntimeEnvironment.getApplication(), "配置保存成功"),
                () -> ToastUtil.showT(RuntimeEnvironment.getApplication(), "密码错误")}) {
            Thread worker = new Thread(toast);
            worker.start();
            worker.join(5000);
            // The main looper is idled only after both joins, so a toast call that waited on the
            // main thread would leave its worker alive and fail here.
            assertFalse(worker.isAlive());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPingByHostNameGivesItsTimeNotItsTtl() {
        PingTools.PingResult result = PingTools.ping("localhost");
        assertTrue(result.success);
        assertTrue("ttl is 64, localhost answers within a few ms", result.ping_time < 20);
    }

    private static byte[] frame(int width, int height) {
        // NV21 holds width × height luma bytes followed by half as many interleaved chroma bytes;
        // i × 7 repeats only every 256 bytes, so an 8 × 4 frame's 48 bytes all differ.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = (byte) (i * 7);
        }
        return nv21;
    }

    @Test
    public void framesTurnInQuarterTurnsAndCropAtTheCentre() {
        byte[] nv21 = frame(640, 480);
        byte[] quarter = nv21;
        int width = 640;
        int height = 480;
        for (int i = 0; i < 4; i++) {
            quarter = ImageUtils.rotateYUV420ByCropping(quarter, (byte) 1, width, height);
            // A quarter turn swaps the sides, so width and height are swapped before the next
            // call: 640 × 480, then 480 × 640, and back.
            int turned = width;
            width = height;
            height = turned;
        }
        assertArrayEquals("four quarter turns", nv21, quarter);
        byte[] half = ImageUtils.rotateYUV420(ImageUtils.rotateYUV420(nv21, (byte) 2), (byte) 2);
        assertArrayEquals("two half turns", nv21, half);
        // Index 640 × 480 − 1 = 307199 is the last luma byte, where a half turn puts the first
        // pixel.
        assertEquals("upside down: the first pixel goes last", nv21[0], ImageUtils.rotateYUV420(nv21, (byte) 2)[640 * 480 - 1]);

        byte[] small = frame(8, 4);
        byte[] crop = ImageUtils.cropNV21(small, 8, 4, 4, 2, 2, 1);
        // 12 bytes: a 4 × 2 crop has 8 luma bytes and 4 chroma bytes; its first byte must equal
        // small[2], which is 2 × 7 = 14.
        assertEquals(4 * 2 * 3 / 2, crop.length);
        assertEquals("row 0 of the crop is row 0 of the frame, even aligned, from column 2", small[2], crop[0]);
    }

    @Test
    public void aGreyFrameGivesAGreyPicture() {
        byte[] nv21 = new byte[4 * 4 * 3 / 2];
        // Luma fills bytes 0 to 15 and chroma bytes 16 to 23, all with 128; chroma at 128 carries
        // no colour, so red, green and blue come out equal.
        java.util.Arrays.fill(nv21, 0, 16, (byte) 128);
        java.util.Arrays.fill(nv21, 16, nv21.length, (byte) 128);
        Bitmap bitmap = ImageUtils.nv21ToBitmap2(null, nv21, 4, 4);
        int pixel = bitmap.getPixel(1, 1);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        // The 100 to 160 bound holds both for a full-range result of 128 and for a video-range one
        // near 130.
        assertTrue(Color.red(pixel) > 100 && Color.red(pixel) < 160);
    }
}
