package card.com.hukei.doctors.utils;

/**
 * Keys of the values the app keeps in its shared preferences.
 */
public class Constants {
    /** The shared preferences file every stored value is kept in. */
    public static final String PREFERENCES = "doctors";
    /** "1" when the app was opened by a click on a push notification. */
    public static final String APP_PUSH_START = "app_push_start";
}
