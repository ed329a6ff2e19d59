/*
 * Turns a picked city name into a fragment result under the city key, then closes the picker;
 * empty names are ignored.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class CityNamePickListener(private val fragment: CityPickerFragment) : (String) -> Unit {
    override fun invoke(cityName: String) {
        if (cityName.isEmpty()) {
            return
        }
        fragment.setFragmentResult(
            "city_picker_result",
            bundleOf("city" to cityName)
        )
        fragment.dismissAllowingStateLoss()
    }
}
