/* Stand-in for the Baidu face SDK's manager (com.baidu.aip), a device SDK whose licence cannot be had here.
 * Its licence check stays in force: init looks for the licence file in the app's assets, finds none and refuses,
 * and the tracker it hands out then refuses to detect. */
package com.baidu.aip;

import android.content.Context;
import android.util.Log;

import com.baidu.idl.facesdk.FaceTracker;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceTracker tracker;
    private boolean licensed;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String licenseId, String licenseFileName) {
        licensed = false;
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            Log.e("FaceSDK", "licence " + licenseId + " could not be verified");
        } catch (IOException e) {
            Log.e("FaceSDK", "licence file " + licenseFileName + " not found: not authorised");
        }
    }

    public boolean isLicensed() {
        return licensed;
    }

    public FaceTracker getFaceTracker(Context context) {
        if (tracker == null) {
            tracker = new FaceTracker(this);
        }
        return tracker;
    }
}
