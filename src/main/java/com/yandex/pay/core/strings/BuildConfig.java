package com.yandex.pay.core.strings;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.yandex.pay.core.strings";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2.5.0";

  public static final String METRICA_API_KEY = "METRICA_API_KEY_PLACEHOLDER";

  public static final String ERRORBOOSTER_PROJECT = "ERRORBOOSTER_PROJECT_PLACEHOLDER";
}
