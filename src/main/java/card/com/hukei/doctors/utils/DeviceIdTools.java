/*
 * getDeviceId returns the stored JSON. On first use it builds that JSON with a random id and an
 * empty webcamIP and saves it, so later calls return the same text until setDeviceId replaces it.
 */
package card.com.hukei.doctors.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * This device's identity as JSON text: its "id" (made once, at first use) and the bound camera's "webcamIP".
 */
public class DeviceIdTools {
    private static final String DEVICE = "device";

    public static String getDeviceId(Context context) {
        String device = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).getString(DEVICE, null);
        if (device == null) {
            JSONObject info = new JSONObject(true);
            // A UUID string has 36 characters including 4 dashes; removing the dashes leaves 32
            // hex digits.
            info.put("id", UUID.randomUUID().toString().replace("-", ""));
            info.put("webcamIP", "");
            device = info.toJSONString();
            setDeviceId(device, context);
        }
        return device;
    }

    public static void setDeviceId(String device, Context context) {
        context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).edit().putString(DEVICE, device).apply();
    }
}
