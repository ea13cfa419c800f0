package com.garvovex.photo;

public final class BuildConfig {
}
