/*
 * Hands the application context to StorageManager, then initialises the Utils library, when the
 * process starts.
 */
package com.briralio.yunyubizhiapp

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.briralio.yunyubizhiapp.core.storage.StorageManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        StorageManager.appContext = this
        Utils.init(this)
    }
}
