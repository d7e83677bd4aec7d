/*
 * Exposes face-recognition credentials and group settings as static fields read from ApiConstants
 * when the class loads, so other code reads them through Config.
 */
package card.com.hukei.doctors.face;

import card.com.hukei.doctors.api.ApiConstants;

public class Config {
    public static String apiKey = ApiConstants.face_apiKey;
    public static String secretKey = ApiConstants.face_secretKey;
    public static String licenseID = ApiConstants.face_licenseID;
    public static String licenseFileName = ApiConstants.face_licenseFileName;
    public static String groupID = ApiConstants.face_groupID;
}
