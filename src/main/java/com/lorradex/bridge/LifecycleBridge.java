/*
 * Sends stop, resume, pause, saveState and text calls through one callback: each method fills a
 * fresh SparseArray with its arguments, hands StringAppender.putCode a code of its own with the
 * keys -99999987 and -99999985 and Void.class, then applies the callback and ignores its result.
 */
package com.lorradex.bridge;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

import shared.TextWriter;
import shared.StringAppender;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.base.BaseBridge;
import com.lorradex.common.Defaults;

/**
 * Packs each call into a SparseArray and hands it to the callback.
 */
@ApiVersion({0x0, 0x1, 0x38b, 0x12})
public class LifecycleBridge extends BaseBridge {

    public final Function<SparseArray<Object>, Object> callback;

    public LifecycleBridge(Function<SparseArray<Object>, Object> callback) {
        // BaseBridge gets the argument as passed, possibly null; only this class's field gets the
        // Defaults.defaultCallback fallback.
        super(callback);
        this.callback = callback != null ? callback : Defaults.defaultCallback;
    }

    public void stop() {
        var param = new SparseArray<>(2);
        StringAppender.putCode(131109, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }

    public void sendText(int action, String text) {
        var param = new SparseArray<>(4);
        // putText is given slots 0 and 1 for the arguments, with code 131106 added after.
        TextWriter.putText(action, param, 0, 1, text);
        StringAppender.putCode(131106, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }

    public void saveState(Bundle outState) {
        var param = new SparseArray<>(3);
        // The Bundle is stored by reference at key 0, so the callback sees the same object the
        // caller holds.
        param.put(0, outState);
        StringAppender.putCode(131110, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }

    public void resume() {
        var param = new SparseArray<>(2);
        StringAppender.putCode(131107, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }

    public void pause() {
        var param = new SparseArray<>(2);
        StringAppender.putCode(131108, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }
}
