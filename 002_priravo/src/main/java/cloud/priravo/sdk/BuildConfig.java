package cloud.priravo.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cloud.priravo.sdk";
  public static final String BUILD_TYPE = "release";
}
