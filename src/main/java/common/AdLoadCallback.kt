package common

import com.wbyazta.sdk.core.splash.SplashAdController

/**
 * Splash ad callbacks, chosen by [action]. 17: the splash ad is over (or there was none), so the
 * splash completes and home opens.
 */
class AdLoadCallback(private val controller: SplashAdController, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            17 -> controller.complete(Runnable { LaunchRouter.openHome(controller.activity) })
        }
    }
}
