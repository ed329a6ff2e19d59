/*
 * Walks from the Mine tab into the tools screens, statistics and the gold activity, and checks the
 * numbers they show against values the test controls: a fixed screen configuration, a seeded
 * collect list and a seeded last sign-in date. clearStore empties DataStore before each test, so
 * balances and records start empty. GoldActivity is built by hand from the intent that Mine
 * starts. row() binds list rows without layout so their text can be read.
 */
package com.briralio.yunyubizhiapp.ui

import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.ui.gold.GoldActivity
import com.briralio.yunyubizhiapp.ui.statistics.StatisticsFragment
import com.briralio.yunyubizhiapp.ui.tools.InDevelopmentFragment
import com.briralio.yunyubizhiapp.ui.tools.ScreenDetectFragment
import com.briralio.yunyubizhiapp.ui.tools.ToolsFragment
import com.briralio.yunyubizhiapp.waitFor
import kotlinx.coroutines.runBlocking
import o.dataStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Tools, screen detect, statistics and gold (jobs 14–16). */
@RunWith(RobolectricTestRunner::class)
class ToolsGoldTest {
    private lateinit var activity: MainActivity

    @Before
    fun clearStore() = runBlocking<Unit> { StorageManager.getContext().dataStore.edit { it.clear() } }

    private inline fun <reified T> shown(): View = activity.shown<T>()

    private fun openMine(): View {
        activity = openMain()
        return activity.openMine()
    }

    /** Row [pos] of the list, bound off-screen. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(pos: Int): View {
        // The unchecked cast lets createViewHolder and bindViewHolder accept any adapter's
        // holders.
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The row is created and bound directly, so no layout pass or scrolling is needed before
        // reading it.
        return a.createViewHolder(this, a.getItemViewType(pos)).also { a.bindViewHolder(it, pos) }.itemView
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun screenDetectShowsTheDisplayFiguresAndFeedbackIsInDevelopment() {
        // The qualifiers give a 360 × 640 dp mdpi screen, where one pixel is one dp: width 360,
        // height 640, density 160, and 360/640 = 0.5625 shown as 0.56.
        openMine().findViewById<View>(R.id.item_tools).performClick()
        shown<ToolsFragment>().findViewById<View>(R.id.item_screen_detect).performClick()
        val screen = shown<ScreenDetectFragment>()
        assertEquals(listOf("360", "640", "160", "0.56"),
            listOf(R.id.tv_width, R.id.tv_height, R.id.tv_density, R.id.tv_ratio).map { text(screen, it) })
        val sizes = screen.findViewById<RecyclerView>(R.id.rv_sizes)
        assertEquals(5, sizes.adapter!!.itemCount)
        // Row 1 of the 5 sizes reads 720x1280.
        assertEquals("720x1280", text(sizes.row(1), R.id.tv_size))

        activity.nav().navigateUp()
        shown<ToolsFragment>().findViewById<View>(R.id.item_feedback).performClick()
        val page = shown<InDevelopmentFragment>()
        assertEquals("意见反馈", text(page, R.id.tv_title))
        assertEquals("该功能正在开发中", text(page, R.id.tv_content))
    }

    @Test
    fun statisticsCountsAndGroupsByPrefix() {
        // Two nature_ files and one city_ file, so the distribution has two rows.
        runBlocking { StorageManager.setCollectList("[\"a/nature_01.png\",\"a/city_01.png\",\"a/nature_02.png\"]") }
        openMine().findViewById<View>(R.id.item_statistics).performClick()
        val stats = shown<StatisticsFragment>()
        waitFor { text(stats, R.id.tv_total_collect) == "3" }
        assertEquals("0", text(stats, R.id.tv_total_history))
        val rows = stats.findViewById<RecyclerView>(R.id.rv_type_distribution)
        waitFor { rows.childCount == 2 }
        // Percentages are cut rather than rounded: 2 of 3 shows as 66%, not 67%, and 1 of 3 as
        // 33%.
        assertEquals(listOf("nature", "2 (66%)", "city", "1 (33%)"), (0..1).flatMap {
            listOf(text(rows.getChildAt(it), R.id.tv_type_name), text(rows.getChildAt(it), R.id.tv_type_count))
        })
        assertEquals(View.VISIBLE, stats.findViewById<View>(R.id.tv_no_recent).visibility)
    }

    private fun openGold(): GoldActivity {
        openMine().findViewById<View>(R.id.item_gold).performClick()
        // Robolectric only records the start, so the recorded intent is fed to a GoldActivity
        // built here.
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(GoldActivity::class.java, intent).setup().get()
    }

    /**
     * Material's snackbar text view, or null when no snackbar is showing.
     */
    private fun snackbar(gold: GoldActivity) =
        gold.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun balance(gold: GoldActivity) = gold.findViewById<TextView>(R.id.tv_balance).text.toString()

    /**
     * 0 while the list has no adapter.
     */
    private fun records(gold: GoldActivity) = gold.findViewById<RecyclerView>(R.id.rv_records).adapter?.itemCount ?: 0

    @Test
    fun signInTwiceOnOneDayRewardsOnce() {
        val gold = openGold()
        gold.findViewById<View>(R.id.btn_sign).performClick()
        // A first sign-in with no earlier date gives 5 and one record.
        waitFor { balance(gold) == "5" && records(gold) == 1 }
        gold.findViewById<View>(R.id.btn_sign).performClick()
        // A second tap on the same day adds nothing and shows a snackbar instead.
        waitFor { snackbar(gold) == "今天已签到" }
        assertEquals("5", balance(gold))
        assertEquals(1, records(gold))
    }

    @Test
    fun signInAfterYesterdayGivesTen() {
        // 86 400 000 ms is one day, formatted as yyyy-MM-dd.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000))
        runBlocking { StorageManager.setLastSignDate(yesterday) }
        val gold = openGold()
        gold.findViewById<View>(R.id.btn_sign).performClick()
        // Signing in the day after the last sign-in gives 10 rather than 5.
        waitFor { balance(gold) == "10" && records(gold) == 1 }
    }

    @Test
    fun shareAndInviteAddTheirAmountsAndRecords() {
        val gold = openGold()
        gold.findViewById<View>(R.id.btn_share).performClick()
        // Share adds 50 and invite adds 100, so the balance reaches 50 + 100 = 150 with two
        // records.
        waitFor { balance(gold) == "50" }
        gold.findViewById<View>(R.id.btn_invite).performClick()
        waitFor { balance(gold) == "150" && records(gold) == 2 }
        // Row 0 is the newest record, the invite.
        val newest = gold.findViewById<RecyclerView>(R.id.rv_records).row(0)
        assertEquals("邀请好友奖励 +100", text(newest, R.id.tv_title) + " " + text(newest, R.id.tv_amount))
        gold.findViewById<View>(R.id.btn_records).performClick()
        waitFor { snackbar(gold) == "共 2 条记录" }
    }
}
