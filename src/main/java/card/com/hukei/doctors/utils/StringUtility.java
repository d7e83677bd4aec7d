package card.com.hukei.doctors.utils;

public class StringUtility {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
