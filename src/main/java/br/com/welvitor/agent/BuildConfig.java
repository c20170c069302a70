package br.com.welvitor.agent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.welvitor.agent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
  public static final String API_SOURCE = "release";
  public static final boolean BLOCK_SCREENSHOT = true;
  public static final String LOGIN_PASSWORD = "";
  public static final String LOGIN_USERNAME = "";
}
