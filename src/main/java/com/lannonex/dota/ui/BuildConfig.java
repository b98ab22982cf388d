package com.lannonex.dota.ui;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
