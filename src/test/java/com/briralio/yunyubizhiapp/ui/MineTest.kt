/*
 * Covers the Mine tab and the screens it opens: login with an SMS code, the login input checks,
 * logout, and the collect, download and history lists. State lives in the app's DataStore, which
 * clearStore empties before each test. Tests seed it either through StorageManager setters or by
 * writing raw JSON strings with store(). Only after seeding do they open the activity and move to
 * Mine, so the seeded values are in place when the screen first reads them.
 */
package com.briralio.yunyubizhiapp.ui

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.TestServer
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.ui.history.HistoryFragment
import com.briralio.yunyubizhiapp.ui.login.LoginFragment
import com.briralio.yunyubizhiapp.ui.detail.DetailFragment
import com.briralio.yunyubizhiapp.ui.main.tab.MineFragment
import com.briralio.yunyubizhiapp.waitFor
import kotlinx.coroutines.runBlocking
import o.dataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.PrintStream
import java.util.concurrent.CopyOnWriteArrayList

/** Mine tab, login, logout and the three lists (jobs 11–13) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var activity: MainActivity
    /**
     * Its masked form, which keeps the first three and last four digits, is what Mine shows after
     * login.
     */
    private val phone = "13812345678"

    @Before
    fun clearStore() = runBlocking<Unit> { StorageManager.getContext().dataStore.edit { it.clear() } }

    /**
     * Writes a raw string under key, bypassing StorageManager, so a test can seed exactly the JSON
     * a list screen reads.
     */
    private fun store(key: String, json: String) =
        runBlocking { StorageManager.getContext().dataStore.edit { it[stringPreferencesKey(key)] = json } }

    private inline fun <reified T> shown(): View = activity.shown<T>()

    private fun openMine(): View {
        activity = openMain()
        return activity.openMine()
    }

    private fun openLogin(): View {
        // The avatar's parent is the header that is tapped; while logged out, the tap leads to
        // LoginFragment.
        val mine = openMine()
        (mine.findViewById<View>(R.id.iv_avatar).parent as View).performClick()
        return shown<LoginFragment>()
    }

    /**
     * Sets the checkbox on every call, so the state from an earlier call does not carry over into
     * the next case.
     */
    private fun fillAndLogin(v: View, phone: String, code: String, agree: Boolean = true) {
        v.findViewById<EditText>(R.id.et_phone).setText(phone)
        v.findViewById<EditText>(R.id.et_code).setText(code)
        v.findViewById<CheckBox>(R.id.cb_agreement).isChecked = agree
        v.findViewById<View>(R.id.btn_login).performClick()
    }

    private fun confirmDialog() {
        // Until the new dialog shows, getLatestDialog can be null or an older dialog, hence the
        // wait before tapping its positive button.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun waitToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun wrongCodeShowsThe400Message() {
        // "0000" is not a code that was sent, and the app must show the stub's 400 message and
        // stay logged out.
        fillAndLogin(openLogin(), phone, "0000")
        waitToast("验证码错误或已过期")
        assertFalse(runBlocking { StorageManager.isLoggedIn() })
    }

    @Test
    fun sentCodeLogsInAndMineShowsMaskedPhone() {
        val login = openLogin()
        val printed = CopyOnWriteArrayList<String>()
        val out = System.out
        // Wraps stdout so the SMS code the stub prints can be read back from the captured lines
        // while they still reach the console.
        System.setOut(object : PrintStream(out) {
            override fun println(x: String?) { printed.add(x.orEmpty()); super.println(x) }
        })
        try {
            login.findViewById<EditText>(R.id.et_phone).setText(phone)
            login.findViewById<View>(R.id.btn_send_code).performClick()
            // The button reading 60s shows that the countdown started.
            waitFor { text(login, R.id.btn_send_code) == "60s" && printed.any { it.contains("SMS code for $phone") } }
        } finally {
            // Restored in finally so later tests are not left writing through the wrapper.
            System.setOut(out)
        }
        // Takes the last line for this phone and keeps the text after its last ": ", so a line
        // ending ": 1234" yields "1234".
        val code = printed.last { it.contains("SMS code for $phone") }.substringAfterLast(": ")
        fillAndLogin(login, phone, code)
        waitToast("登录成功")
        val mine = shown<MineFragment>()
        waitFor { text(mine, R.id.tv_phone) == "138****5678" }
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_login_hint).visibility)
        runBlocking { assertTrue(StorageManager.isLoggedIn() && StorageManager.getAuthToken().isNotEmpty()) }
    }

    @Test
    fun loginValidations() {
        val login = openLogin()
        // Seven digits fails the phone check. Each later call breaks a different rule: first a
        // two-digit code, then an unticked agreement.
        login.findViewById<EditText>(R.id.et_phone).setText("1381234")
        login.findViewById<View>(R.id.btn_send_code).performClick()
        waitToast("请输入正确的手机号")
        fillAndLogin(login, phone, "12")
        waitToast("请输入验证码")
        fillAndLogin(login, phone, "1234", agree = false)
        waitToast("请先同意用户协议和隐私政策")
        // No countdown started, because the invalid phone stopped the send.
        assertEquals("获取验证码", text(login, R.id.btn_send_code))
    }

    @Test
    fun logoutAfterConfirmReturnsMineToLoggedOut() {
        // Seeds a logged-in user directly, so Mine opens logged in without going through the login
        // screen.
        runBlocking {
            StorageManager.setAuthToken("t")
            StorageManager.setAuthUser("{\"id\":1,\"phone\":\"$phone\"}")
            StorageManager.setLoggedIn()
        }
        val mine = openMine()
        waitFor { text(mine, R.id.tv_phone) == "138****5678" }
        mine.findViewById<View>(R.id.btn_logout).performClick()
        confirmDialog()
        waitFor { mine.findViewById<View>(R.id.tv_login_hint).visibility == View.VISIBLE }
        assertEquals(View.GONE, mine.findViewById<View>(R.id.btn_logout).visibility)
        assertFalse(runBlocking { StorageManager.isLoggedIn() })
    }

    private fun openList(mine: View, item: Int, count: Int): RecyclerView {
        mine.findViewById<View>(item).performClick()
        val list = shown<HistoryFragment>().findViewById<RecyclerView>(R.id.rv_content)
        // Waits on both the adapter count and the laid-out rows, so callers can use getChildAt on
        // the result.
        waitFor { list.adapter?.itemCount == count && list.childCount == count }
        return list
    }

    @Test
    fun collectedAndDownloadedItemsAppearInTheirLists() {
        val base = TestServer.start().baseUrl + "images/"
        // Logs in and seeds the collect and download lists as JSON before Mine opens, so its
        // counters read 2 and 1.
        runBlocking { StorageManager.setLoggedIn() }
        store("collectList", "[\"${base}nature_01.png\",\"${base}city_01.png\"]")
        store("downloadRecords", "[{\"key\":\"${base}anime_01.png\",\"time\":\"2024-01-01 10:00\"}]")
        var mine = openMine()
        waitFor { text(mine, R.id.tv_collect_count) == "2" && text(mine, R.id.tv_download_count) == "1" }

        openList(mine, R.id.item_collect, 2)
        // navigateUp returns to Mine, and its view is fetched again through shown.
        activity.nav().navigateUp()
        mine = shown<MineFragment>()
        val downloads = openList(mine, R.id.item_download, 1)
        // Both lists are shown by HistoryFragment, and only the title tells them apart.
        assertEquals("下载记录", text(activity.current()!!.requireView(), R.id.tv_title))
        downloads.getChildAt(0).performClick()
        waitFor { activity.current() is DetailFragment }
        // A download row opens the detail screen with the record's key as "imagepath".
        assertEquals("${base}anime_01.png", activity.nav().currentBackStackEntry!!.arguments!!.getString("imagepath"))
    }

    @Test
    fun historyClearEmptiesIt() {
        val base = TestServer.start().baseUrl + "images/"
        store("viewHistory", "[\"${base}nature_01.png\",\"${base}city_01.png\"]")
        val mine = openMine()
        waitFor { text(mine, R.id.tv_history_count) == "2" }
        openList(mine, R.id.item_history, 2)
        val view = activity.current()!!.requireView()
        view.findViewById<View>(R.id.btn_clear).performClick()
        confirmDialog()
        waitFor { view.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(0, view.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
        // Clearing stores an empty JSON array rather than removing the key.
        assertEquals("[]", runBlocking { StorageManager.getViewHistory() })
    }
}
