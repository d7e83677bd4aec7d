/*
 * Checks that Camera2Capturer's CaptureCallback hands capture events to the capturer's handler
 * thread instead of counting them at once, and that sortSizes orders sizes by area. Null camera
 * objects are enough because the callback only posts and counts. Idling the main looper runs the
 * posted work, after which the capturer's started and completed counts become 1.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureCallbackTest {
    @Test
    public void captureCallbacksRunOnTheCapturerThreadAndSizesSortByArea() {
        // The handler runs on the main looper, so the test decides when posted callbacks run.
        Camera2Capturer capturer = new Camera2Capturer(new Handler(Looper.getMainLooper()));
        Camera2Capturer.CaptureCallback callback = new Camera2Capturer.CaptureCallback(capturer);
        callback.onCaptureStarted(null, null, 0, 1);
        callback.onCaptureCompleted(null, null, null);
        // Still 0, because the completion was only posted to the handler and not yet run.
        assertEquals(0, capturer.getCompletedCaptures());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, capturer.getStartedCaptures());
        assertEquals(1, capturer.getCompletedCaptures());

        // Areas are 640×480 = 307200, 1280×720 = 921600 and 1920×1080 = 2073600, so ascending
        // order puts 640×480 first and 1920×1080 last.
        List<int[]> sorted = capturer.sortSizes(Arrays.asList(new int[]{1920, 1080}, new int[]{640, 480}, new int[]{1280, 720}));
        assertArrayEquals(new int[]{640, 480}, sorted.get(0));
        assertArrayEquals(new int[]{1920, 1080}, sorted.get(2));
    }
}
