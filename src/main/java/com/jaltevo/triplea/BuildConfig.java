package com.jaltevo.triplea;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
