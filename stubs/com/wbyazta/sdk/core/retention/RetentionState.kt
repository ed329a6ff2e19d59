// Stand-in for the Juhe ad SDK's retention state (com.wbyazta.sdk.core.retention): nothing is ever restored.
package com.wbyazta.sdk.core.retention

object RetentionState {
    fun canRestore(): Boolean = false
}
