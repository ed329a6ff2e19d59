package shared;

import android.util.SparseArray;

/**
 * Puts the call code and the Void.class marker of a bridge call into its SparseArray.
 */
public final class StringAppender {

    private StringAppender() {
    }

    public static void putCode(int code, SparseArray<Object> param, int codeKey, int markerKey, Object marker) {
        param.put(codeKey, code);
        param.put(markerKey, marker);
    }

    public static void putIntAndCode(int value, SparseArray<Object> param, int slot, int code, int codeKey) {
        param.put(slot, value);
        param.put(codeKey, code);
    }
}
