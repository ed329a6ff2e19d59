/*
 * Handles a tap on a province row. Out-of-range or already-selected positions are ignored.
 * Otherwise the row is selected, the city choice resets to the first entry, the highlight moves
 * and the city list is rebuilt.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

internal class ProvinceSelectListener(private val fragment: CityPickerFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position < 0 || position >= fragment.regions.size || position == fragment.selectedProvince) {
            return
        }
        fragment.selectedProvince = position
        // The new province's city list may be shorter than the old one, so the previous city index
        // cannot be carried over.
        fragment.selectedCity = 0
        val previous = fragment.provinceAdapter.selectedPosition
        fragment.provinceAdapter.selectedPosition = position
        fragment.provinceAdapter.notifyItemChanged(previous)
        fragment.provinceAdapter.notifyItemChanged(position)
        fragment.refreshCityList()
    }
}
