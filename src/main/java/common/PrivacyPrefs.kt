package common

import android.content.SharedPreferences

/**
 * The privacy consent preferences ("privacy_agreed"). SplashActivity sets them as [preferences],
 * SplashFragment as [prefs]: both names hold the same value.
 */
object PrivacyPrefs {
    lateinit var preferences: SharedPreferences

    var prefs: SharedPreferences
        get() = preferences
        set(value) {
            preferences = value
        }
}
