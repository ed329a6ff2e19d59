/*
 * When invoked, this function object asks XXPermissions for the given permissions on behalf of the
 * fragment. It hands the outcome to a FragmentPermissionCallback built with the value 22 and the
 * coordinate and message callbacks.
 */
package com.briralio.yunyubizhiapp.core.utils

import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import common.FragmentPermissionCallback

private class LocationCallbackPermissionRequest(
    private val fragment: Fragment,
    private val permissions: List<String>,
    private val onGranted: (lat: Double?, lng: Double?) -> Unit,
    private val onDenied: (message: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        XXPermissions.with(fragment)
            .permission(permissions)
            .request(FragmentPermissionCallback(22, fragment, onGranted, onDenied))
    }
}
