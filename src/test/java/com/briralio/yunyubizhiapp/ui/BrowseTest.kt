/*
 * Drives MainActivity under Robolectric against TestServer to check the home tab's category tabs
 * and paging, the wide tab's featured list and categories, and the type list and detail screens
 * they open. The top-level helpers here are also used by the other test classes in this package.
 * openMain starts the server, marks the privacy agreement as accepted and builds the activity.
 * current() walks through two nested fragment managers to reach the fragment in the inner nav
 * host, and shown() waits on it. setUp calls openMain before each test, and restartServer starts
 * the stub again afterwards because several tests stop it partway.
 */
package com.briralio.yunyubizhiapp.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.TestServer
import com.briralio.yunyubizhiapp.ui.main.tab.HomeFragment
import com.briralio.yunyubizhiapp.ui.main.tab.MineFragment
import com.briralio.yunyubizhiapp.ui.main.tab.WideFragment
import com.briralio.yunyubizhiapp.ui.typelist.TypeListFragment
import com.briralio.yunyubizhiapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opens MainActivity past the agreement with the stub server up; the home tab is shown. */
fun openMain(): MainActivity {
    // Started before the activity is built, so the home tab's first requests have a server to
    // reach.
    TestServer.start()
    // commit() writes the flag synchronously, so it is stored before the activity is built on the
    // next line; without the flag the home tab would not be reached.
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("yunyu_privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit()
    // setup() takes the activity through create, start and resume before get() returns it.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Callers may cast current() to HomeFragment once this returns, as BrowseTest does.
    waitFor { activity.current() is HomeFragment }
    return activity
}

/** The inner (tab) navigation controller. */
fun MainActivity.nav(): NavController = Navigation.findNavController(findViewById(R.id.nav_host_fragment_content_main))

/** The fragment shown by the inner navigation host. */
fun MainActivity.current(): Fragment? = (supportFragmentManager.findFragmentById(R.id.host_fragment)
    ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager
    ?.findFragmentById(R.id.nav_host_fragment_content_main) as? NavHostFragment)
    ?.childFragmentManager?.primaryNavigationFragment

/** The current screen's view, once it is a [T] with its view made. */
inline fun <reified T> MainActivity.shown(): View {
    // Both checks are needed because the fragment can be current before its view exists, and
    // requireView() below throws while the view is null.
    waitFor { current() is T && current()!!.view != null }
    return current()!!.requireView()
}

/** Switches to the Mine tab and returns its view. */
fun MainActivity.openMine(): View {
    // Uses the inner controller, so only the tab content inside the nested host changes.
    nav().navigate(R.id.mineFragment)
    return shown<MineFragment>()
}

/**
 * Reads a TextView's text as a String; it fails if v's tree has no view with that id.
 */
fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

/** Home tab, recommend tab and category list (jobs 4–6) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    // Set again before each test by setUp.
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = openMain()
    }

    @After
    fun restartServer() {
        // Starts the stub after every test, because several tests stop it partway and the next
        // test needs it running.
        TestServer.start()
    }

    private fun nav() = activity.nav()

    private fun current() = activity.current()

    // Keeps only the file name after the last '/', so an address ending in /images/nature_01.png
    // gives nature_01.png and the assertions do not depend on the base URL.
    private fun imgs(f: HomeFragment) = f.wallpapers.map { it.img.substringAfterLast('/') }

    // Keeps only the TextView children and skips the spacers between them, so index 1 of the
    // result is the second tab.
    private fun tabColors(tabs: LinearLayout) = (0 until tabs.childCount).map { tabs.getChildAt(it) }
        .filterIsInstance<TextView>().map { it.currentTextColor }

    @Test
    fun homeShowsTabsAndPagesAndSwitchesCategory() {
        val home = current() as HomeFragment
        val grid = home.requireView().findViewById<RecyclerView>(R.id.rv_wallpaper)
        // 12 items is the first page; the grid must also be visible, not just filled.
        waitFor { grid.adapter!!.itemCount == 12 && grid.visibility == View.VISIBLE }
        val tabs = home.layoutCategoryTabs
        assertEquals(listOf("风景", "动漫", "城市", "动物", "纯色"),
            (0 until tabs.childCount).map { tabs.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() })
        assertEquals("nature_01.png", imgs(home).first())

        val selected = ContextCompat.getColor(activity, R.color.tag_selected_text)
        val normal = ContextCompat.getColor(activity, R.color.text_secondary)
        // Children alternate tab and spacer: index 0 is 风景, 1 is a spacer and 2 is 动漫.
        tabs.getChildAt(2).performClick() // 动漫 (children alternate tab, spacer)
        // Only the tapped tab takes the selected colour, and the first tab, which was selected
        // before, goes back to normal.
        assertEquals(listOf(normal, selected, normal, normal, normal), tabColors(tabs))
        // Switching category replaces the list, so it holds 12 items again, not 24.
        waitFor { home.wallpapers.size == 12 && !home.isLoading }
        assertEquals((1..12).map { "anime_%02d.png".format(it) }, imgs(home))

        // Scrolling to the last item loads page 2: the list grows to 24, anime_13 sits at index
        // 12, and page becomes 2.
        grid.scrollToPosition(11)
        waitFor { home.wallpapers.size == 24 && !home.isLoading }
        assertEquals("anime_13.png", imgs(home)[12])
        assertEquals(2, home.page)
    }

    @Test
    fun tabTapDuringLoadMoreShowsOnlyTheNewCategoryAndAFailedPageIsAskedAgain() {
        val home = current() as HomeFragment
        val grid = home.requireView().findViewById<RecyclerView>(R.id.rv_wallpaper)
        waitFor { grid.adapter!!.itemCount == 12 && grid.visibility == View.VISIBLE }
        // Runs once, after the fragment's own listener has started a page load and before its answer.
        var onLoad: (() -> Unit)? = null
        grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // onLoad is cleared after its one call, so later scrolls do nothing, and the tests
                // wait on onLoad == null to know that a load has begun.
                rv.post { if (home.isLoading) onLoad?.invoke().also { onLoad = null } }
            }
        })

        // The answer for 风景's page 2 arrives after the switch and must be dropped, leaving exactly
        // anime 1–12 with nothing appended.
        onLoad = { home.layoutCategoryTabs.getChildAt(2).performClick() } // 动漫 while 风景's page 2 loads
        grid.scrollToPosition(11)
        waitFor { onLoad == null && !home.isLoading }
        assertEquals((1..12).map { "anime_%02d.png".format(it) }, imgs(home))
        assertEquals(View.VISIBLE, grid.visibility)

        // With the stub down, an empty onLoad only marks that a load started; that load must fail
        // and leave isLoading false.
        TestServer.stop()
        onLoad = {}
        grid.scrollBy(0, -1) // the grid stands at its end
        waitFor { onLoad == null && !home.isLoading }
        TestServer.start()
        // The failed page must be asked for again: after this second attempt, with the server up,
        // the list reaches 24 and anime_13 sits at index 12.
        grid.scrollBy(0, 1)
        waitFor { home.wallpapers.size == 24 && !home.isLoading }
        assertEquals("anime_13.png", imgs(home)[12])
    }

    @Test
    fun leavingHomeWhileItsLoadFailsThenComingBackLoadsAgain() {
        val home = current() as HomeFragment
        waitFor { home.wallpapers.size == 12 && !home.isLoading }
        // The stub is down before the tap, so the 动漫 load fails around the time Home is left.
        TestServer.stop()
        home.layoutCategoryTabs.getChildAt(2).performClick()
        nav().navigate(R.id.wideFragment)
        // Applies the pending navigation now, so the switch to the wide tab has happened before
        // the wait below.
        home.parentFragmentManager.executePendingTransactions()
        waitFor { current() is WideFragment && current()!!.view != null }

        TestServer.start()
        nav().popBackStack()
        // Identity check: the same HomeFragment instance comes back from the back stack, and it
        // has a view again.
        waitFor { current() === home && home.view != null }
        val grid = home.requireView().findViewById<RecyclerView>(R.id.rv_wallpaper)
        // Coming back must load again instead of keeping the failed state, giving 12 items and a
        // visible grid.
        waitFor { home.wallpapers.size == 12 && grid.visibility == View.VISIBLE }
    }

    @Test
    fun featuredFailureShowsRetryAndTapRetries() {
        // The stub is down before the wide tab opens, so both its featured list and its categories
        // fail.
        TestServer.stop()
        nav().navigate(R.id.wideFragment)
        waitFor { current() is WideFragment }
        val view = current()!!.requireView()
        val message = view.findViewById<TextView>(R.id.tv_featured_message)
        waitFor { message.text == "加载失败，点击重试" }

        TestServer.start()
        // Tapping the state layout retries; with the stub back, 8 featured items arrive and the
        // state layout is hidden.
        view.findViewById<View>(R.id.layout_featured_state).performClick()
        val featured = view.findViewById<RecyclerView>(R.id.rv_featured)
        waitFor { featured.adapter!!.itemCount == 8 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_featured_state).visibility)

        // The categories never arrived: the header opens the fixed title and requests nothing.
        view.findViewById<View>(R.id.layout_recommend_header).performClick()
        waitFor { current() is TypeListFragment && current()!!.view != null }
        val list = current()!!.requireView()
        assertEquals("推荐图片", list.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, list.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(0, list.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
    }

    @Test
    fun categoryAndHeaderOpenTypeListAndItemOpensDetail() {
        nav().navigate(R.id.wideFragment)
        waitFor { current() is WideFragment }
        val categories = current()!!.requireView().findViewById<RecyclerView>(R.id.rv_categories)
        // childCount > 0 means a row has been laid out, which getChildAt(0) needs before it can be
        // clicked.
        waitFor { categories.adapter!!.itemCount == 5 && categories.childCount > 0 }
        // Row 0 is the first category, 风景.
        categories.getChildAt(0).performClick()
        val list = openedList("风景")
        assertEquals("nature_01.png", list.items.first().img.substringAfterLast('/'))

        // A row must be laid out before it can be tapped; the tap must open the detail screen with
        // the item's full image URL as "imagepath".
        waitFor { (current()!!.requireView().findViewById<RecyclerView>(R.id.rv_content)).childCount > 0 }
        current()!!.requireView().findViewById<RecyclerView>(R.id.rv_content).getChildAt(0).performClick()
        waitFor { nav().currentDestination?.id == R.id.detailFragment }
        assertEquals(list.items.first().img, nav().currentBackStackEntry!!.arguments!!.getString("imagepath"))

        // inclusive = false leaves the wide fragment on top. Views found earlier are not reused,
        // and everything is looked up again from current().
        nav().popBackStack(R.id.wideFragment, false)
        waitFor { current() is WideFragment && current()!!.view != null }
        val header = current()!!.requireView()
        waitFor { header.findViewById<RecyclerView>(R.id.rv_categories).adapter!!.itemCount == 5 }
        header.findViewById<View>(R.id.layout_recommend_header).performClick()
        // With the categories loaded, the header opens a list titled 动漫 in which every item is an
        // anime image, unlike the empty fixed-title list shown when the categories failed.
        assertTrue(openedList("动漫").items.all { it.img.contains("/anime_") })
    }

    // Waits for the type list, checks its title, and returns its adapter once the first page of 12
    // is in.
    private fun openedList(title: String): TypeListFragment.TypeListAdapter {
        waitFor { current() is TypeListFragment && current()!!.view != null }
        val view = current()!!.requireView()
        assertEquals(title, view.findViewById<TextView>(R.id.tv_title).text.toString())
        val adapter = view.findViewById<RecyclerView>(R.id.rv_content).adapter as TypeListFragment.TypeListAdapter
        waitFor { adapter.itemCount == 12 }
        return adapter
    }
}
