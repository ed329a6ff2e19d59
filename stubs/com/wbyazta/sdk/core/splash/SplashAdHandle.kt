// Stand-in for the Juhe ad SDK's splash handle (com.wbyazta.sdk.core.splash): passes the activity's resume to the controller.
package com.wbyazta.sdk.core.splash

class SplashAdHandle(val controller: SplashAdController) {
    fun onResume() {
        controller.start()
    }
}
