package com.pelvadex.throwbackapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
