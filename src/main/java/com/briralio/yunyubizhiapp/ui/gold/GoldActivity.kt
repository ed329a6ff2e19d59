/*
 * Shows activity_gold and places a GoldFragment in its gold_container.
 */
package com.briralio.yunyubizhiapp.ui.gold

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.briralio.yunyubizhiapp.R

/**
 * 金币页面容器
 */
class GoldActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold)
        // Skipped when restoring state, since the fragment manager brings the fragment back
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.gold_container, GoldFragment())
                .commit()
        }
    }
}
