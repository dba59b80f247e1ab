package com.garviren.hangmanrabbit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
