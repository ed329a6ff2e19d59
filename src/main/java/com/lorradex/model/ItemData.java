package com.lorradex.model;

/**
 * An item's data, carried by TextBridge.sendItem.
 */
public class ItemData {
}
