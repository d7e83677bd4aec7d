package card.com.hukei.doctors.utils;

import android.widget.Toast;

import card.com.hukei.doctors.app.AppApplication;

/**
 * Toasts shown with the application's context, so callers need none. A null message shows nothing.
 */
public class ToastUtils {
    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (msg != null) {
            Toast.makeText(AppApplication.getContext(), msg, duration).show();
        }
    }
}
