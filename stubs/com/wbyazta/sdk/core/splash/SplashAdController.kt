// Stand-in for the Juhe ad SDK's splash controller (com.wbyazta.sdk.core.splash): shows no ad, only runs the splash steps.
package com.wbyazta.sdk.core.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import common.PrivacyPrefs

/**
 * Asks for privacy consent until it is given, then shows the splash progress and asks for the
 * splash ad. [complete] ends the splash.
 */
class SplashAdController(
    val activity: Activity,
    private val privacyUiStarted: () -> Unit,
    private val splashShown: () -> Unit,
    private val requestAd: () -> Unit,
    private val progressCompleted: () -> Unit
) {
    val handler = Handler(Looper.getMainLooper())
    var timeoutRunnable: Runnable? = null
    var delayRunnable: Runnable? = null
    var pendingRunnable: Runnable? = null
    var adShown = false
    var adRequested = false

    /** Runs on every resume and after consent; the splash starts only once. */
    fun start() {
        if (adRequested) return
        if (!PrivacyPrefs.preferences.getBoolean("privacy_agreed", false)) {
            privacyUiStarted()
            return
        }
        splashShown()
        adRequested = true
        requestAd()
    }

    /** Completes the progress and runs [next] once the bar has filled; only the first call counts. */
    fun complete(next: Runnable) {
        if (delayRunnable != null) return
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null
        progressCompleted()
        delayRunnable = next
        handler.postDelayed(next, 200)
    }
}
