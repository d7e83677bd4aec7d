package card.com.hukei.doctors.utils;

import android.content.Context;
import android.content.SharedPreferences;

import card.com.hukei.doctors.bean.User;

import com.alibaba.fastjson.JSON;

/**
 * The signed-in doctor's profile and IM user id and sign, kept in the shared preferences.
 */
public class UserTools {
    private static final String USER = "user";
    private static final String TIM_USER_ID = "tim_user_id";
    private static final String TIM_USER_SIGN = "tim_user_sign";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored profile, or null when nobody is signed in. */
    public static User getUser(Context context) {
        String json = preferences(context).getString(USER, null);
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    /** Stores the profile; null removes it. */
    public static void setUser(User user, Context context) {
        if (user == null) {
            preferences(context).edit().remove(USER).apply();
        } else {
            preferences(context).edit().putString(USER, JSON.toJSONString(user)).apply();
        }
    }

    public static String getTimUserId(Context context) {
        return preferences(context).getString(TIM_USER_ID, null);
    }

    public static void setTimUserId(String timUserId, Context context) {
        preferences(context).edit().putString(TIM_USER_ID, timUserId).apply();
    }

    public static String getTimUserSign(Context context) {
        return preferences(context).getString(TIM_USER_SIGN, null);
    }

    public static void setTimUserSign(String timUserSign, Context context) {
        preferences(context).edit().putString(TIM_USER_SIGN, timUserSign).apply();
    }

    /** Signs out: the token, the profile and the IM user id and sign are removed. */
    public static void loginOut(Context context) {
        preferences(context).edit().remove(USER).remove(TIM_USER_ID).remove(TIM_USER_SIGN).apply();
        TokenTools.setToken("", context);
    }
}
