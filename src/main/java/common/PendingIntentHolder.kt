package common

import android.content.Intent

/**
 * An intent parked by a launch, restored by the splash when retention allows it.
 */
object PendingIntentHolder {
    var pendingIntent: Intent? = null
}
