package common

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessChecker {
    /** True only in the app's main process, whose name is the package name. */
    fun isAllowed(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        val processName = manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        return processName == context.packageName
    }
}
