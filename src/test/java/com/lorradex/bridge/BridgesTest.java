/*
 * Checks how each bridge turns its calls into one SparseArray and hands it to a callback:
 * arguments take slots 0 upward, and two fixed negative keys hold the call code and the Void.class
 * marker, so an array's size is the argument count plus two. The recorder keeps every array it
 * gets, and lastCall takes them out one at a time. A null callback makes each bridge use
 * Defaults.defaultCallback instead.
 */
package com.lorradex.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.util.SparseArray;

import com.lorradex.common.Defaults;
import com.lorradex.model.ItemData;
import com.lorradex.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    /**
     * Far below 0, so these keys cannot clash with the argument slots 0 and 1.
     */
    private static final int CODE_KEY = -99999987;
    private static final int MARKER_KEY = -99999985;

    private final List<SparseArray<Object>> calls = new ArrayList<>();
    /**
     * Answers null as the bridge's result; JUnit builds a new test instance for each test, so
     * calls starts empty every time.
     */
    private final Function<SparseArray<Object>, Object> recorder = p -> {
        calls.add(p);
        return null;
    };

    // Checks the one recorded call: its size, its call code and the Void.class marker.
    private SparseArray<Object> lastCall(int code, int size) {
        // Exactly one call since the last check: lastCall removes the array it checks, so each
        // check must follow its own call.
        assertEquals(1, calls.size());
        SparseArray<Object> p = calls.remove(0);
        assertEquals(size, p.size());
        assertEquals(code, p.get(CODE_KEY));
        assertSame(Void.class, p.get(MARKER_KEY));
        return p;
    }

    private void assertText(int code, int action, String text) {
        SparseArray<Object> p = lastCall(code, 4);
        assertEquals(action, p.get(0));
        assertEquals(text, p.get(1));
    }

    @Test
    public void actionBridgePacksTheActionInSlotZero() {
        new ActionBridge(recorder).send(7);
        // One argument: slot 0 plus the code and the marker gives size 3.
        assertEquals(7, lastCall(270025, 3).get(0));
    }

    @Test
    public void textBridgePacksItemsAndTexts() {
        TextBridge bridge = new TextBridge(recorder);
        ItemData data = new ItemData();
        bridge.sendItem("home", data);
        SparseArray<Object> p = lastCall(270026, 4);
        assertEquals("home", p.get(0));
        assertSame(data, p.get(1));

        bridge.sendText(5, "hello");
        assertText(270027, 5, "hello");
    }

    @Test
    public void mixedBridgePacksItemsAndTexts() {
        MixedBridge bridge = new MixedBridge(recorder);
        ItemInfo info = new ItemInfo();
        bridge.sendItem("detail", info);
        SparseArray<Object> p = lastCall(270029, 4);
        assertEquals("detail", p.get(0));
        assertSame(info, p.get(1));

        bridge.sendText(9, "hi");
        assertText(270030, 9, "hi");
    }

    @Test
    public void lifecycleBridgePacksEachCall() {
        LifecycleBridge bridge = new LifecycleBridge(recorder);
        bridge.resume();
        // Calls without arguments hold only the code and the marker, so size 2.
        lastCall(131107, 2);
        bridge.pause();
        lastCall(131108, 2);
        bridge.stop();
        lastCall(131109, 2);

        Bundle state = new Bundle();
        bridge.saveState(state);
        assertSame(state, lastCall(131110, 3).get(0));

        bridge.sendText(3, "text");
        assertText(131106, 3, "text");
    }

    @Test
    public void nullCallbackFallsBackToDefaults() {
        Function<SparseArray<Object>, Object> d = Defaults.defaultCallback;
        ActionBridge action = new ActionBridge(null);
        TextBridge text = new TextBridge(null);
        MixedBridge mixed = new MixedBridge(null);
        LifecycleBridge lifecycle = new LifecycleBridge(null);
        assertSame(d, action.callback);
        assertSame(d, text.callback);
        assertSame(d, mixed.callback);
        assertSame(d, lifecycle.callback);

        // Calls through the fallback run and are ignored.
        action.send(1);
        text.sendText(1, "a");
        mixed.sendItem("p", new ItemInfo());
        lifecycle.stop();
        // The fallback answers null, and the empty calls list shows nothing reached the recorder.
        assertNull(d.apply(new SparseArray<>()));
        assertEquals(0, calls.size());
    }
}
