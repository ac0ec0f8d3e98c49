package com.elrenix.elrenix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elrenix.elrenix";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yingyong";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.0.22.baidu";
    public static final boolean BUILD_MODE = true;
    public static final boolean TINKER_ENABLE = true;
}
