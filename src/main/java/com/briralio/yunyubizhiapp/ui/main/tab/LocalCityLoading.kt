/*
 * Fills the picker with the bundled province and city list. Reading and Gson parsing run on the IO
 * dispatcher, and the shared cache means the raw JSON is parsed only while the cache is empty.
 * Back on the calling context, the province list is reset to its first entry and the city list is
 * rebuilt from it.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.model.ChinaRegion
import common.ChinaRegionCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CityPickerFragment.loadLocalCities() {
    val regionList = withContext(Dispatchers.IO) {
        val context = requireContext()
        // The bundled region list is parsed once and cached afterwards
        ChinaRegionCache.regions ?: run {
            val json = context.resources
                .openRawResource(R.raw.china_cities)
                .bufferedReader()
                .use { it.readText() }
            val type = object : TypeToken<List<ChinaRegion>>() {}.type
            val parsed: List<ChinaRegion> = Gson().fromJson<List<ChinaRegion>>(json, type)
            ChinaRegionCache.regions = parsed
            parsed
        }
    }
    regions = regionList
    provinceAdapter.items = regionList.map { it.name }
    provinceAdapter.selectedPosition = 0
    provinceAdapter.notifyDataSetChanged()
    refreshCityList()
}
