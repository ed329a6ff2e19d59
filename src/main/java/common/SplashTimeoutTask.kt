package common

import com.wbyazta.sdk.core.splash.SplashAdController

/**
 * Splash timers, chosen by [action]. 0: the splash ad never answered, so the splash completes and
 * home opens.
 */
class SplashTimeoutTask(private val controller: SplashAdController, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> controller.complete(Runnable { LaunchRouter.openHome(controller.activity) })
        }
    }
}
