package com.lorradex.model;

/**
 * An item's info, carried by MixedBridge.sendItem.
 */
public class ItemInfo {
}
