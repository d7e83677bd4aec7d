/* Stand-in for the Baidu face SDK's tracker (com.baidu.idl.facesdk), a device SDK whose licence cannot be had here.
 * It keeps the thresholds it is given; detection refuses while the SDK is not licensed, which here is always. */
package com.baidu.idl.facesdk;

import com.baidu.aip.FaceSDKManager;

public class FaceTracker {
    public enum ErrCode {
        OK, NO_FACE_DETECTED, LICENSE_NOT_INIT
    }

    public enum ImageType {
        RGBA
    }

    public enum ActionType {
        RECOGNIZE
    }

    private final FaceSDKManager manager;
    private float blurThreshold;
    private float illumThreshold;
    private int cropFaceSize;
    private int pitch;
    private int yaw;
    private int roll;
    private int minFaceSize;
    private float notFaceThreshold;
    private float occlusionThreshold;
    private boolean checkQuality;
    private boolean verifyLive;

    public FaceTracker(FaceSDKManager manager) {
        this.manager = manager;
    }

    public void set_blur_thr(float value) {
        blurThreshold = value;
    }

    public void set_illum_thr(float value) {
        illumThreshold = value;
    }

    public void set_cropFaceSize(int value) {
        cropFaceSize = value;
    }

    public void set_eulur_angle_thr(int pitch, int yaw, int roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    public void set_min_face_size(int value) {
        minFaceSize = value;
    }

    public void set_notFace_thr(float value) {
        notFaceThreshold = value;
    }

    public void set_occlu_thr(float value) {
        occlusionThreshold = value;
    }

    public void set_isCheckQuality(boolean value) {
        checkQuality = value;
    }

    public void set_isVerifyLive(boolean value) {
        verifyLive = value;
    }

    /** Looks for the largest face in an ARGB frame; refused without a licence. */
    public ErrCode prepare_max_face_detect(int[] argb, int rows, int cols, ImageType imageType, ActionType actionType) {
        if (!manager.isLicensed()) {
            return ErrCode.LICENSE_NOT_INIT;
        }
        return argb == null || argb.length < rows * cols || rows < minFaceSize || cols < minFaceSize
                ? ErrCode.NO_FACE_DETECTED : ErrCode.OK;
    }
}
