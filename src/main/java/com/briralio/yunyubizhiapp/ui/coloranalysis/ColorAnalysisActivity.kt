/*
 * Puts a colour analysis fragment straight into the window's content view and passes it the
 * launching intent's extras as its arguments.
 */
package com.briralio.yunyubizhiapp.ui.coloranalysis

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 颜色分析页面容器，"imagepath" 由 intent 传给 ColorAnalysisFragment
 */
class ColorAnalysisActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ColorAnalysisFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
