package ru.welnonix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.welnonix";
  public static final String BUILD_TYPE = "release";
  public static final String[] BASE_URL_ARRAY = new String[] {"https://orderapp.welnonix.ru"};
}
