package com.norvitix.aoterza;

public final class BuildConfig {
}
