/*
 * A dialog with three linked lists: provinces, the selected province's cities, and the selected
 * city's districts. All three are read from regions through the indices selectedProvince and
 * selectedCity, and the city and district lists change only when refreshCityList rebuilds them.
 * The location header is driven by isLocating, selectedCityName and locationMessage. startLocating
 * updates that state and asks for permission through PermissionRequester with success and failure
 * callbacks. Picks from either list or from the header all go through CityNamePickListener.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.utils.PermissionRequester
import com.briralio.yunyubizhiapp.data.model.ChinaRegion
import com.briralio.yunyubizhiapp.data.repository.WeatherRepository
import com.briralio.yunyubizhiapp.databinding.DialogCityPickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Provinces, their cities and the selected city's districts from the bundled list, with a header
 * that locates the device. A tapped city or district goes back under "city" and the picker closes.
 */
class CityPickerFragment : DialogFragment() {

    val repository = WeatherRepository.getInstance()

    private lateinit var binding: DialogCityPickerBinding
    lateinit var rvProvince: RecyclerView
    lateinit var rvCity: RecyclerView

    /**
     * Empty until loaded; every lookup into it uses getOrNull, so an index past the end yields
     * null instead of throwing.
     */
    var regions: List<ChinaRegion> = emptyList()
    var selectedProvince = 0
    /**
     * Index into the selected province's cities, used for both the highlight and the district
     * list.
     */
    var selectedCity = 0

    // The located city's name; empty until a lookup succeeds.
    var selectedCityName = ""
    /**
     * While true, updateLocationStatus shows the locating text.
     */
    var isLocating = false
    /**
     * Shown in the header when not locating and no city is known; null falls back to the
     * current-location text.
     */
    var locationMessage: String? = null

    val provinceAdapter = ProvinceAdapter(ProvinceSelectListener(this))
    /**
     * The city is looked up after CitySelectListener runs, in whatever province is selected at
     * that moment; a position with no city picks nothing.
     */
    val cityAdapter = CityAdapter { position ->
        CitySelectListener(this)(position)
        val city = regions.getOrNull(selectedProvince)?.cities?.getOrNull(position)
        if (city != null) CityNamePickListener(this)(city.name)
    }
    /**
     * A district counts only if both the selected city and the tapped position exist; otherwise
     * the tap does nothing.
     */
    private val districtAdapter = CityAdapter { position ->
        val city = regions.getOrNull(selectedProvince)?.cities?.getOrNull(selectedCity)
        val district = city?.districts?.getOrNull(position)
        if (district != null) CityNamePickListener(this)(district.name)
    }

    /**
     * Tied to the view lifecycle: it is cancelled when the view is destroyed, and reading it
     * without a view throws IllegalStateException.
     */
    val viewScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCityPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvProvince = binding.rvProvince
        rvCity = binding.rvCity
        rvProvince.layoutManager = LinearLayoutManager(requireContext())
        rvProvince.adapter = provinceAdapter
        rvCity.layoutManager = LinearLayoutManager(requireContext())
        rvCity.adapter = cityAdapter
        binding.rvDistrict.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDistrict.adapter = districtAdapter
        // NO_POSITION never equals a bound position, so no district is highlighted;
        // refreshCityList leaves it unchanged.
        districtAdapter.selectedPosition = RecyclerView.NO_POSITION

        binding.ivClose.setOnClickListener { dismiss() }
        // Once a city is located the same button picks it; before that it starts locating.
        binding.locationHeader.btnSetLocated.setOnClickListener {
            if (selectedCityName.isNotEmpty()) CityNamePickListener(this)(selectedCityName) else startLocating()
        }
        updateLocationStatus()

        viewScope.launch { loadLocalCities() }
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, when the dialog's window exists: full width, with the height wrapping
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun startLocating() {
        // State is set and rendered before the permission request, so the header already reads as
        // locating and its button is disabled while the request waits.
        isLocating = true
        locationMessage = null
        updateLocationStatus()
        updateConfirmState()
        PermissionRequester.requestLocationWithCallback(this, StartLocationCallback(this), LocationFailureCallback(this))
    }

    /**
     * Rebuilds the city list of the selected province and the district list of the selected city.
     */
    fun refreshCityList() {
        // An out-of-range selectedProvince gives empty city and district lists; e.g.
        // selectedProvince 2 with selectedCity 0 shows the third region's cities and its first
        // city's districts.
        val cities = regions.getOrNull(selectedProvince)?.cities.orEmpty()
        cityAdapter.items = cities.map { it.name }
        cityAdapter.selectedPosition = selectedCity
        cityAdapter.notifyDataSetChanged()
        districtAdapter.items = cities.getOrNull(selectedCity)?.districts.orEmpty().map { it.name }
        districtAdapter.notifyDataSetChanged()
        updateConfirmState()
    }

    // The header button waits while a lookup runs.
    fun updateConfirmState() {
        binding.locationHeader.btnSetLocated.isEnabled = !isLocating
    }

    fun updateLocationStatus() {
        binding.locationHeader.tvLocatedCity.text = when {
            isLocating -> getString(R.string.city_picker_locating)
            selectedCityName.isNotEmpty() -> selectedCityName
            else -> locationMessage ?: getString(R.string.city_picker_current_location)
        }
    }

    inner class ProvinceAdapter(private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<ProvinceAdapterViewHolder>() {
        var items: List<String> = emptyList()
        var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceAdapterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return ProvinceAdapterViewHolder(view)
        }

        override fun onBindViewHolder(holder: ProvinceAdapterViewHolder, position: Int) {
            holder.cityNameView.text = items[position]
            markSelected(holder.cityNameView, position == selectedPosition)
            // The position is read when the row is clicked, not captured at bind time, so it stays
            // correct after items move.
            holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = items.size
    }

    inner class CityAdapter(private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<CityAdapterViewHolder>() {
        var items: List<String> = emptyList()
        var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityAdapterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return CityAdapterViewHolder(view)
        }

        override fun onBindViewHolder(holder: CityAdapterViewHolder, position: Int) {
            holder.cityNameView.text = items[position]
            markSelected(holder.cityNameView, position == selectedPosition)
            // A detached holder reports NO_POSITION (-1) here; the name lookups in both
            // CityAdapter callbacks use getOrNull, so -1 picks no name.
            holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = items.size
    }

    private fun markSelected(view: TextView, selected: Boolean) {
        view.isSelected = selected
        // Selected rows also get isSelected, for state-based drawables, plus brand_color text;
        // other rows use text_primary.
        view.setTextColor(ContextCompat.getColor(view.context, if (selected) R.color.brand_color else R.color.text_primary))
    }
}
