/*
 * Wraps a block as a function object; invoking it just runs the block.
 */
package com.briralio.yunyubizhiapp.core.utils

private class StorageGrantedAction(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() = block()
}
