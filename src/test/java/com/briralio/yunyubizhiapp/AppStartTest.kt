/*
 * Runs the first launch end to end under Robolectric against the stub server. The splash shows the
 * privacy dialog, and tapping agree stores consent. The splash then starts MainActivity, whose
 * home tab fills its category strip and wallpaper grid from the server. Between steps, waitFor
 * drives the main looper, because dialogs, coroutines and network replies all arrive
 * asynchronously.
 */
package com.briralio.yunyubizhiapp

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.ui.splash.SplashActivity
import common.PrivacyPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start as the README runs it: the stub server is up, SplashActivity shows the first-run
 * privacy dialog, agreeing stores the consent and opens MainActivity, and the home tab shows what the server serves.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun agreeingOnTheSplashOpensTheHomeTab() {
        // The server must be running and BASE_URL set before SplashActivity starts any request.
        TestServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.tv_privacy_agree)!!.performClick()

        waitFor { !dialog.isShowing }
        assertTrue(PrivacyPrefs.preferences.getBoolean("privacy_agreed", false))
        // Consent is checked in two stores: the preference flag, and StorageManager's agreement
        // value, which must read 1.
        assertEquals(1, runBlocking { StorageManager.getAgreement() })
        var next: Intent? = null
        // The started intent is captured inside the poll so it can be handed to the MainActivity
        // build below.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = { main.findViewById<LinearLayout>(R.id.layout_category_tabs) }
        val grid = { main.findViewById<RecyclerView>(R.id.rv_wallpaper) }
        // Waits until both the tabs and the first page of wallpapers have arrived from the server.
        waitFor { (tabs()?.childCount ?: 0) > 0 && (grid()?.adapter?.itemCount ?: 0) > 0 }

        val names = tabs().children.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        println("home tab categories: ${names.joinToString(" | ")}")
        println("home tab wallpapers on page 1: ${grid().adapter!!.itemCount}")
        // The expected names and their order are the stub server's category list.
        assertEquals(listOf("风景", "动漫", "城市", "动物", "纯色"), names)
    }
}
