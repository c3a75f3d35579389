package com.dalvivan.menfashion;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
