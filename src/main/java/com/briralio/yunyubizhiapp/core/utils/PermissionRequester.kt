/*
 * Requests storage or location permission from a Fragment through XXPermissions, reporting the
 * result only through the caller's lambdas. Each request method first checks whether the
 * permissions are already held and, if so, calls back at once without any UI. Otherwise it shows a
 * PermissionRationaleDialog, and only its confirm action opens the system permission prompt, while
 * cancelling is reported as a denial. requestLocationWithCallback goes on to fetchLastLocation,
 * which reads cached fixes from LocationManager instead of requesting fresh location updates.
 */
package com.briralio.yunyubizhiapp.core.utils

import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.ui.permission.PermissionRationaleDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 权限请求工具类
 *
 * 流程: 检查权限 → 说明原因 → 系统权限框
 */
object PermissionRequester {

    /**
     * 申请存储权限（Android 13+ 直接视为已授予）
     */
    fun requestStorageIfNeeded(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val context = fragment.requireContext()

        // Android 13+ 无需申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 (TIRAMISU) on, nothing is checked or requested, and success is reported
            // at once with no dialog.
            onGranted()
            return
        }

        val permissions = mutableListOf(Permission.READ_EXTERNAL_STORAGE)
        // WRITE_EXTERNAL_STORAGE is added only up to API 29 (Q), so on API 30–32 only read
        // permission is requested.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        }

        // 检查是否已有权限
        if (XXPermissions.isGranted(context, permissions)) {
            onGranted()
            return
        }

        // Unlike the location methods, no title or message is set here, so the dialog shows its
        // own defaults.
        val dialog = PermissionRationaleDialog().apply {
            setOnConfirm {
                // 直接请求系统权限弹窗（不嵌套额外 Dialog）
                XXPermissions.with(fragment)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, all: Boolean) {
                            // A partial grant (all == false) is reported as a denial, so onGranted
                            // runs only when every listed permission was granted.
                            if (all) onGranted() else onDenied()
                        }
                        // The never flag is ignored, so a permanent denial and a one-time denial
                        // reach the caller the same way.
                        override fun onDenied(denied: MutableList<String>, never: Boolean) {
                            onDenied()
                        }
                    })
            }
            setOnCancel { onDenied() }
        }

        // Each request method shows its dialog under its own tag in the parent fragment's manager.
        dialog.show(fragment.parentFragmentManager, "permission_rationale")
    }

    /**
     * 申请位置权限（先展示说明 Dialog，确认后才弹出系统权限框）
     */
    fun requestLocationIfNeeded(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val context = fragment.requireContext()
        // Fine and coarse are requested together, so a user who grants only coarse gets all ==
        // false and the caller sees a denial.
        val permissions = listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)

        if (XXPermissions.isGranted(context, permissions)) {
            onGranted()
            return
        }

        val dialog = PermissionRationaleDialog().apply {
            title = fragment.getString(R.string.permission_rationale_location_title)
            message = fragment.getString(R.string.permission_rationale_location_message)
            setOnConfirm {
                XXPermissions.with(fragment)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, all: Boolean) {
                            if (all) onGranted() else onDenied()
                        }
                        override fun onDenied(denied: MutableList<String>, never: Boolean) {
                            onDenied()
                        }
                    })
            }
            setOnCancel { onDenied() }
        }

        dialog.show(fragment.parentFragmentManager, "permission_location")
    }

    /**
     * 位置权限请求 + 回调（回传坐标）
     */
    fun requestLocationWithCallback(
        fragment: Fragment,
        onLocation: (lat: Double, lon: Double) -> Unit,
        onError: (String) -> Unit
    ) {
        val context = fragment.requireContext()
        val permissions = listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)

        // With permission already held, the coordinates are read directly and no rationale dialog
        // appears.
        if (XXPermissions.isGranted(context, permissions)) {
            fetchLastLocation(fragment, onLocation, onError)
            return
        }

        val dialog = PermissionRationaleDialog().apply {
            title = fragment.getString(R.string.permission_rationale_location_title)
            message = fragment.getString(R.string.permission_rationale_location_message)
            setOnConfirm {
                XXPermissions.with(fragment)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, all: Boolean) {
                            // The coordinate callback runs only on a full grant, and every other
                            // outcome goes to onError with the same permission-denied string.
                            if (all) fetchLastLocation(fragment, onLocation, onError)
                            else onError(fragment.getString(R.string.city_picker_permission_denied))
                        }
                        override fun onDenied(denied: MutableList<String>, never: Boolean) {
                            onError(fragment.getString(R.string.city_picker_permission_denied))
                        }
                    })
            }
            // Cancelling the rationale produces the same error message as a refusal in the system
            // prompt.
            setOnCancel {
                onError(fragment.getString(R.string.city_picker_permission_denied))
            }
        }

        dialog.show(fragment.parentFragmentManager, "permission_location_with_cb")
    }

    /**
     * 获取最后已知位置（被动方式，不使用 Google Play Services），取精度最高者
     */
    @Suppress("MissingPermission")
    fun fetchLastLocation(
        fragment: Fragment,
        onLocation: (lat: Double, lon: Double) -> Unit,
        onError: (String) -> Unit
    ) {
        // Everything, including requireContext on a detached fragment, is inside the try, and any
        // exception is reported as the locate-failed message.
        try {
            val context = fragment.requireContext()
            val locationManager = context.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager

            // GPS is checked before the network provider, and a disabled provider is skipped
            // without reading its cached fix.
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            var bestLocation: Location? = null

            for (provider in providers) {
                if (locationManager.isProviderEnabled(provider)) {
                    val location = locationManager.getLastKnownLocation(provider)
                    // Accuracy is a radius in metres, so smaller wins. For example, GPS at 20 m
                    // against network at 500 m keeps GPS, and on a tie the strict < keeps the
                    // earlier GPS fix.
                    if (location != null && (bestLocation == null || location.accuracy < bestLocation.accuracy)) {
                        bestLocation = location
                    }
                }
            }

            // bestLocation stays null when both providers are disabled or neither has a cached
            // fix, which gives the locate-failed error.
            if (bestLocation != null) {
                onLocation(bestLocation.latitude, bestLocation.longitude)
            } else {
                onError(fragment.getString(R.string.city_picker_locate_failed))
            }
        } catch (e: Exception) {
            onError(fragment.getString(R.string.city_picker_locate_failed))
        }
    }
}
