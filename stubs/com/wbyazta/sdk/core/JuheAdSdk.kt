// Stand-in for the Juhe ad SDK's entry point (com.wbyazta.sdk.core), which no registry here serves: it has no config and no ads.
package com.wbyazta.sdk.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class JuheAdSdk private constructor() {

    /** The SDK's remote config; the stand-in never has one. */
    class Config(val skipSplashAdForAttributedUser: Boolean)

    val config: Config? = null

    fun isAttributionEnabled(): Boolean = false

    fun isRetentionEnabled(): Boolean = false

    /** There is no ad to show: the callback hears that the splash ad is over. */
    fun loadSplashAd(activity: Activity, container: ViewGroup?, callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post { callback() }
    }

    companion object {
        private val instance = JuheAdSdk()

        @JvmStatic
        fun getInstance(): JuheAdSdk = instance
    }
}
