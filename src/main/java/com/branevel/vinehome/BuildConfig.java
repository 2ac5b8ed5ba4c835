package com.branevel.vinehome;

public final class BuildConfig {
    public final static boolean DEBUG = true;
    /** The cloud server's address: the stand-in in stubs/ on this machine. */
    public final static String SERVER_URL = "http://localhost:8080/";
}
