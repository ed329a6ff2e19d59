package common

import com.hjq.permissions.OnPermissionCallback

/**
 * Routes an XXPermissions result to plain blocks. Only a full grant runs onGranted; any denial,
 * including a partial grant, runs onDenied once.
 */
class PermissionCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    kind: Int
) : OnPermissionCallback {
    override fun onGranted(granted: MutableList<String>, all: Boolean) {
        if (all) onGranted()
    }

    override fun onDenied(denied: MutableList<String>, never: Boolean) {
        onDenied()
    }
}
