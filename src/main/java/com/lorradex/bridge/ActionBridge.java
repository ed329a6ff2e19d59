/*
 * Turns each send call into a fresh SparseArray and passes it to one callback, using
 * Defaults.defaultCallback when none is given.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import shared.StringAppender;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.common.Defaults;

/**
 * Packs each call into a SparseArray and hands it to the callback.
 */
@ApiVersion({0x0, 0x1, 0x38b, 0x34})
public class ActionBridge {

    public final Function<SparseArray<Object>, Object> callback;

    public ActionBridge(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback != null ? callback : Defaults.defaultCallback;
    }

    public void send(int action) {
        var param = new SparseArray<>(3);
        // putIntAndCode receives the action, slot 0, code 270025 and key -99999987; key -99999985
        // is then set to Void.class, and the callback's result is discarded.
        StringAppender.putIntAndCode(action, param, 0, 270025, -99999987);
        param.put(-99999985, Void.class);
        callback.apply(param);
    }
}
