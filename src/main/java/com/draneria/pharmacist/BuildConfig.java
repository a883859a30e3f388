package com.draneria.pharmacist;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.draneria.pharmacist";

  public static final String BUILD_TYPE = "release";

  public static final String SERVER_URL = "https://api.pharmacy-server.example/";

  public static final String VERSION_NAME = "1.0.7";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 107;
}
