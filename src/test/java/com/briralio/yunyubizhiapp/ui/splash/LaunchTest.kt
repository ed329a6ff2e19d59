/*
 * Drives the app's start-up under Robolectric: the splash activity and its privacy dialog, the
 * agreement dialog that MainActivity shows, and back handling across the bottom tabs. Consent
 * lives in two stores: a SharedPreferences flag that agreePrivacy sets before launch, and a
 * DataStore key that clearAgreement removes and StorageManager.getAgreement reads back. Navigation
 * settles asynchronously, so every check that depends on it polls through waitUntil. The tab
 * helpers walk two nested navigation hosts to find the fragment on screen.
 */
package com.briralio.yunyubizhiapp.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.ui.main.tab.HomeFragment
import com.briralio.yunyubizhiapp.ui.main.tab.WideFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import o.dataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Launch, privacy consent and the main screen (jobs 1–3). */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (and its clock) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        // Each round advances the looper's clock by 50 ms, then sleeps 10 ms of real time so work
        // on other threads, such as DataStore writes, can finish; 200 rounds allow 10 s of looper
        // time (200 × 50 ms). The check follows the idle, so even a condition that already holds
        // costs one 50 ms step.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Before
    fun clearAgreement() {
        // The DataStore lives on between tests of one sandbox: start every test without consent.
        runBlocking { context.dataStore.edit { it.remove(stringPreferencesKey("isAgreement")) } }
    }

    /**
     * commit writes synchronously, so the flag is stored before the next activity is built, and
     * the splash then skips its privacy dialog.
     */
    private fun agreePrivacy() = context.getSharedPreferences("yunyu_privacy_prefs", Context.MODE_PRIVATE)
        .edit().putBoolean("privacy_agreed", true).commit()

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun MainActivity.outer(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * The fragment shown by the inner host nested in the outer fragment; the safe cast and calls
     * give null while no such host is there, so waitUntil keeps polling instead of throwing.
     */
    private fun MainActivity.tab(): Fragment? = (outer()?.childFragmentManager
        ?.findFragmentById(R.id.nav_host_fragment_content_main) as? NavHostFragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun openMain(intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { main.tab() is HomeFragment }
        return main
    }

    private fun agreementDialog(main: MainActivity): AgreementDialogFragment {
        // Waits until the dialog is showing, not just added, because the tests then click views
        // inside it.
        waitUntil { main.agreement()?.dialog?.isShowing == true }
        return main.agreement()!!
    }

    private fun MainActivity.agreement() = supportFragmentManager.findFragmentById(R.id.host_fragment)!!
        .childFragmentManager.findFragmentByTag("agreement") as AgreementDialogFragment?

    @Test
    fun relaunchGoesHomeWithoutDialog() {
        agreePrivacy()
        val splash = startSplash()
        assertNull(splash.privacyDialog)
        // The splash starts MainActivity and finishes itself; the started intent is then read from
        // the shadow.
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseClosesApp() {
        val splash = startSplash()
        splash.privacyDialog!!.findViewById<View>(R.id.tv_privacy_refuse)!!.performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun privacyLinksAnswerTap() {
        val splash = startSplash()
        val content = splash.privacyDialog!!.findViewById<TextView>(R.id.tv_privacy_content)!!
        // All clickable spans in the text, in order: the first answers with the user agreement
        // toast, the second with the privacy policy one.
        val spans = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, spans.size)
        spans[0].onClick(content)
        assertEquals(context.getString(R.string.user_agreement), ShadowToast.getTextOfLatestToast())
        spans[1].onClick(content)
        assertEquals(context.getString(R.string.privacy_policy), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun splashFragmentAgreeOpensMain() {
        // No consent is stored here, since clearAgreement removed the DataStore key and
        // agreePrivacy is not called, so the agreement dialog appears.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        agreementDialog(main).requireView().findViewById<View>(R.id.btn_agree).performClick()
        waitUntil { main.tab() is HomeFragment }
        // Agreeing stores 1; disagreeing, in the next test, stores 0.
        assertEquals(1, runBlocking { StorageManager.getAgreement() })
        assertFalse(main.isFinishing)
    }

    @Test
    fun splashFragmentDisagreeFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        agreementDialog(main).requireView().findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(main.isFinishing)
        assertEquals(0, runBlocking { StorageManager.getAgreement() })
    }

    @Test
    fun backPopsThenDoubleBackExits() {
        agreePrivacy()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { controller.get().tab() is HomeFragment }
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.wideFragment
        waitUntil { controller.get().tab() is WideFragment }
        // After a recreation the activity's back callback comes before the tab host's own.
        val main = controller.recreate().get()
        waitUntil { main.tab() is WideFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.tab() is HomeFragment }
        // Back on the Home tab does not leave: it shows the exit confirmation toast and keeps Home
        // on screen.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.tab() is HomeFragment }
        assertEquals(context.getString(R.string.exit_confirm_message), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A further back after the toast finishes the activity; the waitUntil before it advanced
        // the clock by at least 50 ms.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}

