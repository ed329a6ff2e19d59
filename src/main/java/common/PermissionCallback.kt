package common

import com.hjq.permissions.OnPermissionCallback

/**
 * Routes an XXPermissions result to plain blocks. Only a full grant runs onGranted; a denial or a
 * partial grant runs onDenied.
 */
class PermissionCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    kind: Int
) : OnPermissionCallback {
    override fun onGranted(granted: MutableList<String>, all: Boolean) {
        if (all) onGranted() else onDenied()
    }

    override fun onDenied(denied: MutableList<String>, never: Boolean) {
        onDenied()
    }
}
