package com.lorradex.common;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * What the bridges use when they are given no callback.
 */
public final class Defaults {

    // Ignores the call and returns null.
    public static final Function<SparseArray<Object>, Object> defaultCallback = param -> null;

    private Defaults() {
    }
}
