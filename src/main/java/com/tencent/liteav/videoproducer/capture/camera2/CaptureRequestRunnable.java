/*
 * Stores a capture callback, a capture request and a camera session so that a later run can
 * forward them to CaptureCallback's access$4700. The constructor is private, so create is the only
 * way to build one.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.tencent.liteav.videoproducer.capture.camera2.Camera2Capturer.CaptureCallback;

final class CaptureRequestRunnable implements Runnable
{
    private final CaptureCallback owner;
    private final CaptureRequest request;
    private final CameraCaptureSession session;
    
    private CaptureRequestRunnable(final CaptureCallback mOwner, final CaptureRequest mRequest, final CameraCaptureSession mSession) {
        this.owner = mOwner;
        this.request = mRequest;
        this.session = mSession;
    }
    
    public static Runnable create(final CaptureCallback captureCallback, final CaptureRequest captureRequest, final CameraCaptureSession cameraCaptureSession) {
        return new CaptureRequestRunnable(captureCallback, captureRequest, cameraCaptureSession);
    }
    
    @Override
    public final void run() {
        // The arguments go in owner, request, session order, and the call happens on whichever
        // thread executes this Runnable.
        CaptureCallback.access$4700(this.owner, this.request, this.session);
    }
}
