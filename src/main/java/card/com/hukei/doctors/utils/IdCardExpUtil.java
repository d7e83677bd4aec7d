package card.com.hukei.doctors.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident ID card number: 15 digits (born in the 1900s), or 18 whose last is the check digit of the
 * first 17 (ISO 7064 MOD 11-2, "X" standing for 10); the birth date inside must be a real, past date.
 */
public class IdCardExpUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    public static IdCardValResult IDCardValidate(String idNo) {
        String id = idNo == null ? "" : idNo.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 15 && id.length() != 18) {
            return new IdCardValResult(false, "身份证号码长度应该为15位或18位");
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+")) {
            return new IdCardValResult(false, "身份证号码除最后一位外都应为数字");
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            Date date = format.parse(birth);
            if (date.after(new Date()) || birth.compareTo("1900") < 0) {
                return new IdCardValResult(false, "身份证生日不在有效范围");
            }
        } catch (ParseException e) {
            return new IdCardValResult(false, "身份证生日无效");
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_DIGITS.charAt(sum % 11) != id.charAt(17)) {
                return new IdCardValResult(false, "身份证校验码错误，不是合法的身份证号码");
            }
        }
        return new IdCardValResult(true, "");
    }
}
