package card.com.hukei.doctors;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "card.com.hukei.doctors";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.6.2";
  public static final int VERSION_CODE = 35;
}
