package card.com.hukei.doctors.api;

/**
 * Addresses and keys of the services the app talks to. The server's address is a setting: the system property
 * "doctors.server", else this machine.
 */
public class ApiConstants {
    public static String server = System.getProperty("doctors.server", "http://127.0.0.1:8088/");
    public static String hostUrl = server + "api/";
    public static String picUrl = server + "files/";
    public static String uploadUrl = server + "upload";
    public static String faceUrl = server + "face/";

    /** The answer's code when the token is unknown or expired. */
    public static String tokenFailCode = "401";
    /** Whether the pending-review list reloads itself every few seconds. */
    public static boolean isTaskRefresh = true;
    /** AES key (16 bytes) that ParamUtil.encryptParams protects the query parameters with. */
    public static String paramKey = "hk-doctors-2019!";

    public static long sdkAppId = 1400185739L;
    public static String sdkAppIdPrivateKey = "-----BEGIN PRIVATE KEY-----\n"
            + "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgKi1sS18WmfhdH66W\n"
            + "VvLXufsehTCtnEMyZuk1qt4bBCGhRANCAATEh7WQKPzaLjS+AMjWyX4Nd7/lc/AM\n"
            + "LE1mUx4Jgat2SKgfT31Y3aikUnskhogCRIe3JyIiDslFj2Hx6zu/FXK7\n"
            + "-----END PRIVATE KEY-----";

    public static String face_apiKey = "hk-doctors-face";
    public static String face_secretKey = "hk-doctors-face-secret";
    public static String face_licenseID = "hk-doctors-face-android";
    public static String face_licenseFileName = "idl-license.face-android";
    public static String face_groupID = "doctors";
}
