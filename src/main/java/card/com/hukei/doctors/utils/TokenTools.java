package card.com.hukei.doctors.utils;

import android.content.Context;

/**
 * The signed-in doctor's token, sent with every call; "" or null when signed out.
 */
public class TokenTools {
    private static final String TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).getString(TOKEN, null);
    }

    public static void setToken(String token, Context context) {
        context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
    }
}
