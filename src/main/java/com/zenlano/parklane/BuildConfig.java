package com.zenlano.parklane;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.example.mallapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "product";

  public static final int VERSION_CODE = 131;

  public static final String VERSION_NAME = "4.0.28";

  public static final String API_URL = "http://127.0.0.1:" + System.getProperty("parklane.port", "25627") + "/";

  public static final String IG_API_URL = API_URL + "ig/";

  public static final String DEBUG_IV = "YOUR_DEBUG_IV";

  public static final String DEBUG_KEY = "YOUR_DEBUG_KEY";

  public static final String HTTP_LOG_LEVEL = "NONE";

  public static final Boolean IS_PROD_API = Boolean.valueOf(true);

  public static final String PROD_IV = "YOUR_PROD_IV";

  public static final String PROD_KEY = "YOUR_PROD_KEY";
}
