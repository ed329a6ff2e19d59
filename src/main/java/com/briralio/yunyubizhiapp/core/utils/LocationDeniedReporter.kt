/*
 * When invoked, it looks up the permission_denied string through the fragment and passes the text
 * to onDenied. The fragment must be attached for getString to succeed.
 */
package com.briralio.yunyubizhiapp.core.utils

import androidx.fragment.app.Fragment
import com.briralio.yunyubizhiapp.R

private class LocationDeniedReporter(
    private val onDenied: (message: String) -> Unit,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        val msg = fragment.getString(R.string.permission_denied)
        onDenied(msg)
    }
}
