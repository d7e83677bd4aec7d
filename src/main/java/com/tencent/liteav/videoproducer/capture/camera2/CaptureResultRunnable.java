/*
 * Stores a capture callback, a finished TotalCaptureResult, and the session and request it belongs
 * to, so the work can be posted as a Runnable and run elsewhere. When run, it forwards all four to
 * CaptureCallback's access$4600. Instances come only from create.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.tencent.liteav.videoproducer.capture.camera2.Camera2Capturer.CaptureCallback;

final class CaptureResultRunnable implements Runnable
{
    private final CaptureCallback owner;
    private final TotalCaptureResult result;
    private final CameraCaptureSession session;
    private final CaptureRequest request;
    
    private CaptureResultRunnable(final CaptureCallback mOwner, final TotalCaptureResult mResult, final CameraCaptureSession mSession, final CaptureRequest mRequest) {
        this.owner = mOwner;
        this.result = mResult;
        this.session = mSession;
        this.request = mRequest;
    }
    
    public static Runnable create(final CaptureCallback captureCallback, final TotalCaptureResult totalCaptureResult, final CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest) {
        return new CaptureResultRunnable(captureCallback, totalCaptureResult, cameraCaptureSession, captureRequest);
    }
    
    @Override
    public final void run() {
        // The call order differs from the field order: result comes first, then session, then
        // request.
        CaptureCallback.access$4600(this.owner, this.result, this.session, this.request);
    }
}
