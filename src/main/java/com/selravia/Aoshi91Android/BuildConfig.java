package com.selravia.Aoshi91Android;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
