// Stand-in for the Juhe ad SDK's retention monitor (com.wbyazta.sdk.core.retention): it records nothing.
package com.wbyazta.sdk.core.retention

import android.app.Activity

object RetentionMonitor {
    fun recordAdLeave(activity: Activity) {}

    fun recordSplashLeave(activity: Activity) {}
}
