package com.example.sina_ghabzak;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
