package com.briralio.yunyubizhiapp.ui.splash

import android.view.View
import androidx.lifecycle.lifecycleScope
import common.PrivacyPrefs
import kotlinx.coroutines.launch

/**
 * The privacy dialog's agree: stores the consent, closes the dialog and lets the splash go on.
 */
class PrivacyAgreeClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PrivacyPrefs.preferences.edit().putBoolean("privacy_agreed", true).apply()
        activity.lifecycleScope.launch {
            SplashActivity.savePrivacyAgreement(this)
            activity.privacyDialog?.dismiss()
            activity.splashController.controller.start()
        }
    }
}
