package com.branevel.vinehome;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
