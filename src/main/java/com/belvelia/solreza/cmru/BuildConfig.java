package com.belvelia.solreza.cmru;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvelia.solreza.cmru";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProductMode";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.2.0.3001";
  public static final boolean NKL_TEST_MODE = false;
  public static final boolean NKL_LSS_STUB = false;
  public static final boolean NKL_BLE_STUB = false;
}
