/*
 * Receives coordinates from a location fix and, inside the view scope coroutine, asks the
 * repository for the matching city name. A non-empty name becomes the selected city name and is
 * searched for across all provinces; the first match drives both adapters' highlights and scroll
 * positions. An empty name or a failed lookup sets the locate-failed message instead. Status and
 * confirm state are redrawn once more at the end in every case.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import com.briralio.yunyubizhiapp.R
import kotlinx.coroutines.launch

internal class StartLocationCallback(private val fragment: CityPickerFragment) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        // Locating ends as soon as coordinates arrive, so the name lookup below is not counted as
        // locating.
        fragment.isLocating = false
        fragment.viewScope.launch {
            fragment.repository.getCityByLocation(latitude, longitude)
                .onSuccess { cityName ->
                    if (cityName.isNotEmpty()) {
                        // Stored even when no region entry matches, so the selected name can
                        // differ from the highlighted rows.
                        fragment.selectedCityName = cityName
                        // Stop at the first province/city pair whose name matches
                        run search@{
                            // Matching is exact name equality, and the labelled return stops both
                            // loops, so a name found in two provinces selects the earlier one.
                            fragment.regions.forEachIndexed { provinceIndex, province ->
                                province.cities.forEachIndexed { cityIndex, city ->
                                    if (city.name == cityName) {
                                        fragment.selectedProvince = provinceIndex
                                        fragment.selectedCity = cityIndex
                                        val previousProvince = fragment.provinceAdapter.selectedPosition
                                        fragment.provinceAdapter.selectedPosition = provinceIndex
                                        fragment.provinceAdapter.notifyItemChanged(previousProvince)
                                        fragment.provinceAdapter.notifyItemChanged(provinceIndex)
                                        val previousCity = fragment.cityAdapter.selectedPosition
                                        fragment.cityAdapter.selectedPosition = cityIndex
                                        fragment.cityAdapter.notifyItemChanged(previousCity)
                                        fragment.cityAdapter.notifyItemChanged(cityIndex)
                                        fragment.rvProvince.scrollToPosition(provinceIndex)
                                        fragment.rvCity.scrollToPosition(cityIndex)
                                        // Called after the indices are set so the city list is
                                        // rebuilt for the newly chosen province.
                                        fragment.refreshCityList()
                                        return@search
                                    }
                                }
                            }
                        }
                    } else {
                        // A lookup that succeeds but returns no name is handled the same way as a
                        // failed lookup.
                        val message = fragment.getString(R.string.city_picker_locate_failed)
                        fragment.isLocating = false
                        fragment.locationMessage = message
                        fragment.updateLocationStatus()
                        fragment.updateConfirmState()
                    }
                }
                .onFailure {
                    val message = fragment.getString(R.string.city_picker_locate_failed)
                    fragment.isLocating = false
                    fragment.locationMessage = message
                    fragment.updateLocationStatus()
                    fragment.updateConfirmState()
                }
            // Runs after either branch, so a matched city also ends with the status and confirm
            // state redrawn.
            fragment.updateLocationStatus()
            fragment.updateConfirmState()
        }
    }
}
