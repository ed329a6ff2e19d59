package common

import android.app.Activity
import android.view.View

/**
 * Click actions of the splash, chosen by [action]. 13: the privacy dialog's refuse closes the app.
 */
class ClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            13 -> activity.finishAffinity()
        }
    }
}
