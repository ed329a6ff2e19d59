package com.briralio.yunyubizhiapp

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.briralio.yunyubizhiapp.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ResSmokeTmpTest {
    @Test
    fun inflateAll() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        act.setTheme(R.style.AppTheme)
        val inf = LayoutInflater.from(act)
        val skip = setOf("activity_main", "fragment_main")
        val failures = mutableListOf<String>()
        for (f in R.layout::class.java.fields) {
            if (f.name in skip || f.name.startsWith("abc_") || f.name.startsWith("design_") || f.name.startsWith("mtrl_")
                || f.name.startsWith("material_") || f.name.startsWith("notification_") || f.name.startsWith("select_dialog")
                || f.name.startsWith("support_") || f.name.startsWith("custom_dialog") || f.name.startsWith("text_view_")
                || f.name.startsWith("test_") || f.name.startsWith("ime_") || f.name.startsWith("m3_")) continue
            try { inf.inflate(f.getInt(null), null, false) } catch (e: Throwable) { failures += "${f.name}: $e" }
        }
        val binds: List<() -> Any> = listOf(
            { ActivityAgreementBinding.inflate(inf) }, { ActivitySplashBinding.inflate(inf) },
            { DialogAgreementBinding.inflate(inf) }, { DialogCityPickerBinding.inflate(inf) },
            { FragmentTabMineBinding.inflate(inf) }, { FragmentTabWeatherBinding.inflate(inf) },
            { FragmentTabWideBinding.inflate(inf) }, { FragmentToolsBinding.inflate(inf) },
            { ItemLocationBinding.inflate(inf) }, { ItemLocationHeaderBinding.inflate(inf) },
            { ItemRelatedWallpaperBinding.inflate(inf) }, { ItemScreenSizeBinding.inflate(inf) },
            { ItemSkeletonWallpaperBinding.inflate(inf) }, { ItemTypeDistributionBinding.inflate(inf) },
            { ItemWallpaperGridBinding.inflate(inf) }, { ItemWallpaperListBinding.inflate(inf) },
            { ItemWallpaperVerticalBinding.inflate(inf) }, { LayoutSkeletonWallpaperGridBinding.inflate(inf) },
            { FragmentSplashBinding.inflate(inf) }, { FragmentLoginBinding.inflate(inf) },
            { FragmentGoldBinding.inflate(inf) }, { FragmentScreenDetectBinding.inflate(inf) },
            { FragmentStatisticsBinding.inflate(inf) },
        )
        binds.forEachIndexed { i, b -> try { b() } catch (e: Throwable) { failures += "bind#$i: $e" } }
        // findViewById casts used by the code
        val mine = inf.inflate(R.layout.fragment_tab_mine, null, false)
        try { mine.findViewById<View>(R.id.iv_avatar).parent as android.widget.LinearLayout
              mine.findViewById<android.widget.LinearLayout>(R.id.item_statistics)!!
              mine.findViewById<android.widget.LinearLayout>(R.id.item_gold)!! } catch (e: Throwable) { failures += "mine: $e" }
        val home = inf.inflate(R.layout.fragment_tab_home, null, false)
        try {
            home.findViewById<android.widget.LinearLayout>(R.id.card_color_analysis)!!
            (home.findViewById<android.widget.LinearLayout>(R.id.layout_category_tabs)!!.parent as android.widget.HorizontalScrollView)
            home.findViewById<android.widget.FrameLayout>(R.id.frame_skeleton)!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_skeleton)!!
            home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_wallpaper)!!
            home.findViewById<android.widget.LinearLayout>(R.id.layout_loading_more)!!
        } catch (e: Throwable) { failures += "home: $e" }
        val det = inf.inflate(R.layout.fragment_detail, null, false)
        try { det.findViewById<android.widget.FrameLayout>(R.id.btn_back)!! } catch (e: Throwable) { failures += "detail: $e" }
        // privacy dialog
        try {
            val v = inf.inflate(R.layout.dialog_privacy_juhe, null)
            val d = AlertDialog.Builder(act, R.style.PrivacyDialogTheme).setView(v).setCancelable(false).create()
            d.show(); d.dismiss()
            println(act.getString(R.string.privacy_dialog_content_splash, "A", "B"))
            println(act.getString(R.string.city_selected, "北京"))
        } catch (e: Throwable) { failures += "privacy: $e" }
        println("FAILURES:\n" + failures.joinToString("\n"))
        org.junit.Assert.assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun navGraphs() {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = act.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        val nc = host.navController
        println("outer graph: " + nc.graph.map { it.label.toString() + "/" + it.id })
        nc.navigate(R.id.action_splash_to_main)
        act.supportFragmentManager.executePendingTransactions()
        val main = host.childFragmentManager.primaryNavigationFragment!!
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val g = inner.navController.graph
        println("inner graph: " + g.map { it.label.toString() + "/" + it.javaClass.simpleName })
        assertNotNull(g.findNode(R.id.feedbackFragment))
        println("feedback title default: " + g.findNode(R.id.feedbackFragment)!!.arguments["title"]!!.defaultValue)
        println("history listType default: " + g.findNode(R.id.historyFragment)!!.arguments["listType"]!!.defaultValue)
        val bn = main.requireView().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
        println("menu: " + (0 until bn.menu.size()).map { bn.menu.getItem(it).title })
    }
}
