/*
 * Opens the detail screen on a stub image through the inner nav controller, then checks the image
 * size and related items, collect toggling against LocalRepository, downloading into MediaStore
 * with one record per URL, the share chooser's content URI, and the swatches in the colour
 * analysis activity. Each test calls openDetail first, because openDetail sets activity and url,
 * and the repository helpers read url.
 */
package com.briralio.yunyubizhiapp.ui

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.TestServer
import com.briralio.yunyubizhiapp.data.repository.LocalRepository
import com.briralio.yunyubizhiapp.ui.coloranalysis.ColorAnalysisActivity
import com.briralio.yunyubizhiapp.ui.detail.DetailFragment
import com.briralio.yunyubizhiapp.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Detail screen and colour analysis (jobs 7–8) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private lateinit var activity: MainActivity
    private lateinit var url: String

    /** Opens the detail of the stub's 90 × 160 anime_01, or of its two-colour color_01. */
    private fun openDetail(image: String = "anime_01.png"): View {
        activity = openMain()
        // TestServer.start() is called for its baseUrl, which builds the image address passed as
        // "imagepath".
        url = TestServer.start().baseUrl + "images/$image"
        activity.nav().navigate(R.id.detailFragment, bundleOf("imagepath" to url))
        waitFor { activity.current() is DetailFragment && activity.current()!!.view != null }
        val view = activity.current()!!.requireView()
        waitFor { view.findViewById<TextView>(R.id.tv_image_size).text.isNotEmpty() }
        return view
    }

    /**
     * runBlocking bridges to the suspending repository call, and url is the one set by the latest
     * openDetail.
     */
    private fun collected() = runBlocking { LocalRepository.getInstance().isCollected(url) }

    private fun downloads() = runBlocking { LocalRepository.getInstance().getDownloadRecords() }

    @Test
    fun showsSizeAndRelatedAndTogglesCollect() {
        val view = openDetail()
        assertEquals("90 × 160", view.findViewById<TextView>(R.id.tv_image_size).text.toString())
        val related = view.findViewById<RecyclerView>(R.id.rv_related).adapter!!
        waitFor { related.itemCount > 0 }
        // The related list shows at most 6 items.
        assertTrue(related.itemCount <= 6)

        val label = view.findViewById<TextView>(R.id.tv_collect)
        // Each tap flips the state, and the label and the stored flag change together: first to
        // collected, then back.
        view.findViewById<View>(R.id.btn_collect).performClick()
        waitFor { label.text == "已收藏" }
        assertTrue(collected())
        view.findViewById<View>(R.id.btn_collect).performClick()
        waitFor { label.text == "收藏" }
        assertFalse(collected())
    }

    @Test
    fun downloadSavesToAlbumAndKeepsOneRecordPerUrl() {
        val view = openDetail()
        // Robolectric's ContentResolver shadow records each insert, and each download tap is
        // expected to add one.
        fun inserts() = shadowOf(activity.contentResolver).insertStatements
        // On pass n the test waits for n + 1 inserts while the record count stays at 1, because
        // downloading the same URL again does not add a second record.
        repeat(2) { n ->
            view.findViewById<View>(R.id.btn_download).performClick()
            waitFor { inserts().size == n + 1 && downloads().size == 1 && view.findViewById<View>(R.id.layout_loading).visibility == View.GONE }
        }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts()[0].uri)
        // Records come back as maps, and the "key" entry holds the image URL.
        assertEquals(url, (downloads()[0] as Map<*, *>)["key"])
    }

    @Test
    fun shareStartsChooserWithContentUri() {
        // The second address has no dot in its path, only in its host.
        for (image in listOf("anime_01.png", "anime_01")) {
            val view = openDetail(image)
            view.findViewById<View>(R.id.btn_share).performClick()
            var started: Intent? = null
            // nextStartedActivity removes the intent it returns, so the intent is kept in started
            // inside the condition.
            waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
            assertEquals(Intent.ACTION_CHOOSER, started!!.action)
            // The chooser wraps the share intent in EXTRA_INTENT. Its EXTRA_STREAM must be a
            // content URI under the app's provider authority, not the http address, for both forms
            // of the address.
            val stream = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("content", stream.scheme)
            assertEquals("com.briralio.yunyubizhiapp.provider", stream.authority)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun colorAnalysisShowsTheImagesTwoColours() {
        // NATIVE graphics mode gives bitmaps real pixels, which the colour analysis needs in order
        // to find colours.
        val view = openDetail("color_01.png")
        view.findViewById<View>(R.id.btn_color_analysis).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ColorAnalysisActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the start, so the recorded intent is used to build the activity
        // here.
        val analysis = Robolectric.buildActivity(ColorAnalysisActivity::class.java, intent).setup().get()
        val swatches = analysis.findViewById<LinearLayout>(R.id.layout_swatches)
        waitFor { swatches.childCount > 0 }
        val hexes = (0 until swatches.childCount).map {
            // Drops the leading '#' and parses the rest as hex, so "#E53935" gives 0xE53935.
            swatches.getChildAt(it).findViewById<TextView>(R.id.tv_swatch_hex).text.toString().substring(1).toInt(16)
        }
        // Palette keeps 5 bits a channel, so each colour comes back within 8 of the stub's.
        assertEquals(2, hexes.size)
        for (stub in listOf(0xE53935, 0x1E88E5)) {
            // Shifts of 0, 8 and 16 pick out blue, green and red. Each channel must be within 8 of
            // the stub's, so a red of 0xE0 against 0xE5 passes with a difference of 5.
            assertTrue(hexes.any { c -> (0..16 step 8).all { s -> Math.abs((c shr s and 0xFF) - (stub shr s and 0xFF)) < 8 } })
        }
    }
}
