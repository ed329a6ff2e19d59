/*
 * Ends a location attempt with a failure message, then redraws the status text and the confirm
 * state.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

internal class LocationFailureCallback(private val fragment: CityPickerFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.isLocating = false
        fragment.locationMessage = message
        fragment.updateLocationStatus()
        fragment.updateConfirmState()
    }
}
