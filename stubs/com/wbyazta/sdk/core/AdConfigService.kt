// Stand-in for the Juhe ad SDK's config service (com.wbyazta.sdk.core): never initialized, no attribution.
package com.wbyazta.sdk.core

class AdConfigService private constructor() {

    val initialized: Boolean = false

    val attributed: Boolean = false

    val attributionSource: String? = null

    companion object {
        private val instance = AdConfigService()

        @JvmStatic
        fun getInstance(): AdConfigService = instance
    }
}
