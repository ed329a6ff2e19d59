/*
 * Handles a tap on a city row. It rejects positions outside the current province's city list or
 * already selected, then moves the highlight from the old row to the new one and refreshes the
 * confirm state.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

internal class CitySelectListener(private val fragment: CityPickerFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val cities = fragment.regions.getOrNull(fragment.selectedProvince)?.cities.orEmpty()
        if (position !in cities.indices || position == fragment.selectedCity) {
            return
        }
        fragment.selectedCity = position
        val previous = fragment.cityAdapter.selectedPosition
        fragment.cityAdapter.selectedPosition = position
        fragment.cityAdapter.notifyItemChanged(previous)
        fragment.cityAdapter.notifyItemChanged(position)
        fragment.updateConfirmState()
    }
}
