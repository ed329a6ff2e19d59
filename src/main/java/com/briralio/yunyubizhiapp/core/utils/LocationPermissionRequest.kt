/*
 * When invoked, it requests the listed permissions for the fragment through XXPermissions. The
 * outcome goes to a PermissionCallback built from onGranted, onDenied and the value 0.
 */
package com.briralio.yunyubizhiapp.core.utils

import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import common.PermissionCallback

private class LocationPermissionRequest(
    private val fragment: Fragment,
    private val permissions: List<String>,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : () -> Unit {
    override fun invoke() {
        XXPermissions.with(fragment)
            .permission(permissions)
            .request(PermissionCallback(onGranted, onDenied, 0))
    }
}
