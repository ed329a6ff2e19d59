package common

import androidx.fragment.app.Fragment
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.utils.PermissionRequester
import com.hjq.permissions.OnPermissionCallback

/**
 * A full grant reads the last known location and delivers its coordinates; a denial or a partial
 * grant delivers the permission-denied message.
 */
class FragmentPermissionCallback(
    kind: Int,
    private val fragment: Fragment,
    private val onGranted: (lat: Double?, lng: Double?) -> Unit,
    private val onDenied: (message: String) -> Unit
) : OnPermissionCallback {
    override fun onGranted(granted: MutableList<String>, all: Boolean) {
        if (all) PermissionRequester.fetchLastLocation(fragment, onGranted, onDenied)
        else onDenied(fragment.getString(R.string.permission_denied))
    }

    override fun onDenied(denied: MutableList<String>, never: Boolean) {
        onDenied(fragment.getString(R.string.permission_denied))
    }
}
