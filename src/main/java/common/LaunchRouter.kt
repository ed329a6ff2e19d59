package common

import android.app.Activity
import android.content.Intent
import com.briralio.yunyubizhiapp.MainActivity

object LaunchRouter {
    /** Parks the intent a launch carries (Intent.EXTRA_INTENT) for the splash to restore. */
    fun handleLaunchIntent(activity: Activity, intent: Intent?) {
        val target = intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
        PendingIntentHolder.pendingIntent = target
    }

    /** Opens the main screen and closes the splash. */
    fun openHome(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
