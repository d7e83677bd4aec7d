/* Stand-in for LiteAV's Camera2 capturer (com.tencent.liteav.videoproducer.capture.camera2), a camera device
 * driver that is not served here. It holds what the app's three camera2 helpers call: the capture callback, whose
 * camera callbacks hand their request, result and session to CaptureRequestRunnable and CaptureResultRunnable on
 * the capturer's thread, and the ordering of candidate sizes with IntArrayComparator. */
package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Camera2Capturer {
    private final Handler handler;
    private int startedCaptures;
    private int completedCaptures;

    public Camera2Capturer(Handler handler) {
        this.handler = handler;
    }

    /** The candidate sizes ({width, height}) ordered by area, smallest first. */
    @SuppressWarnings("unchecked")
    public List<int[]> sortSizes(List<int[]> sizes) {
        List<int[]> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, IntArrayComparator.getInstance());
        return sorted;
    }

    public int getStartedCaptures() {
        return startedCaptures;
    }

    public int getCompletedCaptures() {
        return completedCaptures;
    }

    static int access$5900(int[] a, int[] b) {
        return Long.compare((long) a[0] * a[1], (long) b[0] * b[1]);
    }

    /** The camera's callbacks for one capture session. */
    public static class CaptureCallback extends CameraCaptureSession.CaptureCallback {
        private final Camera2Capturer capturer;

        public CaptureCallback(Camera2Capturer capturer) {
            this.capturer = capturer;
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            capturer.handler.post(CaptureRequestRunnable.create(this, request, session));
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            capturer.handler.post(CaptureResultRunnable.create(this, result, session, request));
        }

        static void access$4600(CaptureCallback owner, TotalCaptureResult result, CameraCaptureSession session, CaptureRequest request) {
            owner.capturer.completedCaptures++;
        }

        static void access$4700(CaptureCallback owner, CaptureRequest request, CameraCaptureSession session) {
            owner.capturer.startedCaptures++;
        }
    }
}
