/*
 * Packs an item call or a text call into a fresh SparseArray, adds a code of its own through
 * StringAppender.putCode and applies the callback, which falls back to Defaults.defaultCallback
 * when null is passed.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import shared.TextWriter;
import shared.StringAppender;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.common.Defaults;
import com.lorradex.model.ItemInfo;

/**
 * Packs each call into a SparseArray and hands it to the callback.
 */
@ApiVersion({0x0, 0x1, 0x38b, 0x19})
public class MixedBridge {

    public final Function<SparseArray<Object>, Object> callback;

    public MixedBridge(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback != null ? callback : Defaults.defaultCallback;
    }

    public void sendItem(String page, ItemInfo itemInfo) {
        var param = new SparseArray<>(4);
        // page and itemInfo take keys 0 and 1, the same slots sendText passes to putText; sendItem
        // uses code 270029 and sendText uses 270030.
        param.put(0, page);
        param.put(1, itemInfo);
        StringAppender.putCode(270029, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }


    public void sendText(int action, String text) {
        var param = new SparseArray<>(4);
        TextWriter.putText(action, param, 0, 1, text);
        StringAppender.putCode(270030, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }
}
