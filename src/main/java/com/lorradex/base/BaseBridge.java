package com.lorradex.base;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Keeps the callback a bridge was created with, as given (it may be null).
 */
public class BaseBridge {

    private final Function<SparseArray<Object>, Object> callback;

    public BaseBridge(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }
}
