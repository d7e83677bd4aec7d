package card.com.hukei.doctors.utils;

import android.content.Context;

/**
 * The phone number of the last password sign-in, filled in on the sign-in screen.
 */
public class StorageTools {
    private static final String LOGIN_PHONE = "login_phone";

    public static String getLoginPhoneStorage(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).getString(LOGIN_PHONE, null);
    }

    public static void setLoginPhoneStorage(Context context, String phone) {
        context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).edit().putString(LOGIN_PHONE, phone).apply();
    }
}
