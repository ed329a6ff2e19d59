/*
 * Hosts the app's navigation graph in a single activity and takes over Back handling. Back pops
 * the navigation stack while an earlier destination exists. Once at the root, two presses within
 * two seconds are needed to finish the activity.
 */
package com.briralio.yunyubizhiapp

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

class MainActivity : AppCompatActivity()  {

    private lateinit var navController: NavController
    /**
     * Time of the last root-level Back press that showed the toast. Starting at 0 means the first
     * such press always shows the toast instead of exiting.
     */
    private var lastBackPressTime = 0L
    private val exitConfirmInterval = 2000L// 双击退出时间间隔（2秒）


    override fun onCreate( savedInstanceState: Bundle?) {

        super.onCreate( savedInstanceState)
        // 保留状态栏空间，不遮挡内容
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(R.layout.activity_main)


        // 绑定Navigation控制器
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        // Kept as the fallback controller for when the Back handler finds no view with the other
        // navigation host id.
        navController = navHostFragment.navController
        // 设置软键盘模式为 adjustPan（上推）
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 使用OnBackPressedDispatcher处理双击退出
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Prefers the controller attached to the nav_host_fragment_content_main view when that
            // view is in the layout, otherwise uses the one bound in onCreate.
            override fun handleOnBackPressed() {
                // 1. 导航栈能继续回退时，只做回退
                val currentController = findViewById<View>(R.id.nav_host_fragment_content_main)
                    ?.let { Navigation.findNavController(it) } ?: navController
                // Checking previousBackStackEntry first stops the start destination from being
                // popped and leaving the host empty. At the root, control falls through to the
                // exit check.
                if (currentController.previousBackStackEntry != null && currentController.popBackStack()) {
                    return
                }

                // 2. 如果已经在栈底，执行双击退出逻辑
                val currentTime = System.currentTimeMillis()
                // Example: presses at 10000 ms and 11500 ms differ by 1500, under 2000, so the
                // activity finishes. A second press at 12500 ms would differ by 2500 and only
                // reset the timer.
                if (currentTime - lastBackPressTime < exitConfirmInterval) {
                    finish()
                } else {
                    lastBackPressTime = currentTime
                    Toast.makeText(this@MainActivity, R.string.exit_confirm_message, Toast.LENGTH_SHORT).show()
                }
            }
        })


    }

     override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on every focus gain; this assignment replaces any other system UI flags on the
        // decor view.
        if (hasFocus) {
            // 保持布局稳定
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
