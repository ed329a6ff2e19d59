package shared;

import android.util.SparseArray;

/**
 * Puts the arguments of a bridge text call into their slots.
 */
public final class TextWriter {

    private TextWriter() {
    }

    public static void putText(int action, SparseArray<Object> param, int slot0, int slot1, String text) {
        param.put(slot0, action);
        param.put(slot1, text);
    }
}
