package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import shared.TextWriter;
import shared.StringAppender;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.common.Defaults;
import com.lorradex.model.ItemData;

/**
 * Packs each call into a SparseArray and hands it to the callback.
 */
@ApiVersion({0x0, 0x1, 0x38b, 0x1b})
public class TextBridge {

    public final Function<SparseArray<Object>, Object> callback;

    public TextBridge(Function<SparseArray<Object>, Object> callback) {
        // A null callback falls back to Defaults.defaultCallback, so every apply below runs
        // without a null check.
        this.callback = callback != null ? callback : Defaults.defaultCallback;
    }

    public void sendItem(String page, ItemData itemData) {
        var param = new SparseArray<>(4);
        param.put(0, page);
        param.put(1, itemData);
        // Slots 0 and 1 hold the arguments; the call code and Void.class go under the two negative
        // keys, clear of argument slots.
        StringAppender.putCode(270026, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }


    public void sendText(int action, String text) {
        var param = new SparseArray<>(4);
        // putText is given slots 0 and 1, the same argument slots sendItem fills directly.
        TextWriter.putText(action, param, 0, 1, text);
        StringAppender.putCode(270027, param, -99999987, -99999985, Void.class);
        callback.apply(param);
    }
}
