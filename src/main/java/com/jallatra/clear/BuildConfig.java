package com.jallatra.clear;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jallatra.clear";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 23092701;
    public static final String VERSION_NAME = "1.10.2";
}
