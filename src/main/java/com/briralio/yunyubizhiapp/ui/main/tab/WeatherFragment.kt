/*
 * Shows the weather for one city on a pull-to-refresh screen: current conditions, an hourly strip,
 * a daily list and life-index tips. At startup the city is chosen in a fixed order: a saved city,
 * then the device's last known location turned into a city by the repository, then the
 * repository's own location lookup, and finally a fixed fallback city. A city picked by the user
 * is saved and then loaded the same way. Every path ends in loadCityWeather, which fetches
 * current, hourly and daily data, fills the views and the three adapters, and then calls showState
 * to show exactly one of the loading, error and content layers.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.core.utils.PermissionRequester
import com.briralio.yunyubizhiapp.data.model.DailyWeather
import com.briralio.yunyubizhiapp.data.model.HourlyWeather
import com.briralio.yunyubizhiapp.data.repository.WeatherRepository
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherFragment : Fragment() {

    /**
     * Shared repository instance, taken once when the fragment is created and used for every
     * lookup and weather request below.
     */
    private val repository = WeatherRepository.getInstance()

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var layoutContent: LinearLayout
    private lateinit var layoutLoading: FrameLayout
    private lateinit var layoutError: LinearLayout
    private lateinit var layoutCityPicker: LinearLayout
    private lateinit var tvCity: TextView
    private lateinit var layoutAqi: LinearLayout
    private lateinit var tvAqi: TextView
    private lateinit var tvTemperature: TextView
    private lateinit var tvWeather: TextView
    private lateinit var tvHumidity: TextView
    private lateinit var tvWind: TextView
    private lateinit var rvHourly: RecyclerView
    private lateinit var rvDaily: RecyclerView
    private lateinit var rvLifeIndex: RecyclerView
    private lateinit var tvRetry: TextView

    /**
     * Each list is replaced only when its request succeeds, so a later failed load leaves the
     * earlier data in place. hourlyWeathers also decides between the error and content layers in
     * loadCityWeather.
     */
    private var hourlyWeathers: List<HourlyWeather> = emptyList()
    private var dailyWeathers: List<DailyWeather> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tab_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        layoutContent = view.findViewById(R.id.layout_content)
        layoutLoading = view.findViewById(R.id.layout_loading)
        layoutError = view.findViewById(R.id.layout_error)
        layoutCityPicker = view.findViewById(R.id.layout_city_picker)
        tvCity = view.findViewById(R.id.tv_city)
        layoutAqi = view.findViewById(R.id.layout_aqi)
        tvAqi = view.findViewById(R.id.tv_aqi)
        tvTemperature = view.findViewById(R.id.tv_temperature)
        tvWeather = view.findViewById(R.id.tv_weather)
        tvHumidity = view.findViewById(R.id.tv_humidity)
        tvWind = view.findViewById(R.id.tv_wind)
        rvHourly = view.findViewById(R.id.rv_hourly)
        rvDaily = view.findViewById(R.id.rv_daily)
        rvLifeIndex = view.findViewById(R.id.rv_life_index)
        tvRetry = view.findViewById(R.id.tv_retry)

        // Nested scrolling is turned off on all three lists, so their scroll gestures are not
        // passed on as nested scrolls to the scrolling parent that encloses them.
        rvHourly.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvHourly.adapter = HourlyAdapter()
        rvHourly.isNestedScrollingEnabled = false

        rvDaily.layoutManager = LinearLayoutManager(requireContext())
        rvDaily.adapter = DailyAdapter()
        rvDaily.isNestedScrollingEnabled = false

        rvLifeIndex.layoutManager = LinearLayoutManager(requireContext())
        rvLifeIndex.adapter = LifeIndexAdapter()
        rvLifeIndex.isNestedScrollingEnabled = false

        // The spinner starts with a white arrow on the sunny color; a successful load later
        // replaces its background with the weather color.
        swipeRefresh.setColorSchemeColors(Color.WHITE)
        swipeRefresh.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireContext(), R.color.weather_sunny)
        )

        // Pull to refresh goes straight to the location lookup and skips the saved city, while
        // retry runs the full startup order again.
        swipeRefresh.setOnRefreshListener { requestLocationAndLoadWeather() }
        tvRetry.setOnClickListener { bootstrapWeather() }

        // The choice comes back through the fragment result registered next; that listener is tied
        // to viewLifecycleOwner, so it stops receiving results once this view is destroyed.
        layoutCityPicker.setOnClickListener { CityPickerFragment().show(parentFragmentManager, "city_picker") }

        // The picked city comes under "city"; a result without a city is ignored.
        parentFragmentManager.setFragmentResultListener("city_picker_result", viewLifecycleOwner, CityPickedListener(this))

        // Runs on every view creation, so returning to this tab reloads the city.
        bootstrapWeather()
    }

    /**
     * The city is persisted before loading so the next bootstrap reuses it.
     */
    fun onCityPicked(city: String) {
        // The city is written before loadCityWeather starts. loadCityWeather launches its own
        // coroutine and returns at once, so the Snackbar appears without waiting for the weather
        // data.
        lifecycleScope.launch {
            StorageManager.setSelectedCity(city)
            tvCity.text = city
            loadCityWeather(city)
            Snackbar.make(requireView(), getString(R.string.city_selected, city), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun bootstrapWeather() {
        lifecycleScope.launch {
            val saved = StorageManager.getSelectedCity()
            // An empty saved value means no city has been chosen yet, so the permission-dependent
            // location path is used instead.
            if (saved.isNotEmpty()) {
                tvCity.text = saved
                loadCityWeather(saved)
            } else {
                PermissionRequester.requestLocationIfNeeded(
                    this@WeatherFragment,
                    onGranted = { requestLocationAndLoadWeather() },
                    onDenied = { loadWeatherByIp() }
                )
            }
        }
    }

    private fun requestLocationAndLoadWeather() {
        // Only this path shows the loading layer first; the saved-city, picked-city and IP paths
        // keep whatever layer is visible until loadCityWeather finishes.
        showState(WeatherState.Loading)
        lifecycleScope.launch {
            // The provider checks and last-known-location reads run on the IO dispatcher. Any
            // exception, such as a SecurityException from reading a location, becomes null and so
            // leads to the IP fallback.
            val location = withContext(Dispatchers.IO) {
                try {
                    val locationManager = requireContext()
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val providers = listOf(
                        LocationManager.GPS_PROVIDER,
                        LocationManager.NETWORK_PROVIDER
                    )
                    var bestLocation: Location? = null
                    // Keeps the fix with the smallest accuracy radius. For example, GPS at 20 m
                    // and network at 500 m gives the GPS fix. A disabled provider, or one with no
                    // cached fix, is skipped.
                    for (provider in providers) {
                        if (locationManager.isProviderEnabled(provider)) {
                            val loc = locationManager.getLastKnownLocation(provider) ?: continue
                            if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                                bestLocation = loc
                            }
                        }
                    }
                    bestLocation
                } catch (e: Exception) {
                    null
                }
            }

            if (location == null) {
                loadWeatherByIp()
                return@launch
            }

            // The coordinates are turned into a city name by the repository; if that fails, the
            // IP-based lookup is tried next.
            repository.getCityByLocation(location.latitude, location.longitude)
                .onSuccess { city ->
                    tvCity.text = city
                    loadCityWeather(city)
                }
                .onFailure {
                    loadWeatherByIp()
                }
        }
    }

    private fun loadWeatherByIp() {
        lifecycleScope.launch {
            repository.getLocation()
                .onSuccess { city ->
                    tvCity.text = city
                    loadCityWeather(city)
                }
                .onFailure {
                    // Last step of the fallback chain: when the IP lookup also fails, this fixed
                    // city is shown and loaded, so startup always reaches loadCityWeather.
                    tvCity.text = "北京"
                    loadCityWeather("北京")
                }
        }
    }

    private fun loadCityWeather(city: String) {
        lifecycleScope.launch {
            // All three results are collected, in this order, before any view is updated.
            val now = repository.getWeatherNow(city)
            val hourly = repository.getHour24(city)
            val daily = repository.getDay15(city)

            // Only the current-conditions result sets this flag. Hourly and daily failures just
            // leave their lists unchanged.
            var hasError = false

            now.onSuccess { data ->
                val current = data?.now
                // When current data is missing, the temperature, text and color views keep their
                // previous values, but the life index below is still processed.
                if (current != null) {
                    tvTemperature.text = "${current.temperature ?: "--"}°"
                    tvWeather.text = current.weather ?: "--"
                    tvHumidity.text = "湿度 ${current.humidity ?: "--"}%"
                    // A missing wind power leaves only the direction followed by a trailing space.
                    tvWind.text = "${current.windDirection ?: "--"} ${current.windPower ?: ""}"

                    val aqi = current.aqiDetail
                    if (aqi != null) {
                        layoutAqi.visibility = View.VISIBLE
                        // A missing AQI number is shown as 0, and a missing quality as an empty
                        // string.
                        tvAqi.text = "${aqi.aqi ?: 0} ${aqi.quality ?: ""}"
                    } else {
                        layoutAqi.visibility = View.GONE
                    }

                    // Any code not listed here, including null, falls through to the default sky
                    // color.
                    val bgColor = when (current.weatherCode) {
                        "1" -> "#4A90D9"
                        "2" -> "#6BA3D6"
                        "4" -> "#8899AA"
                        "5" -> "#5B7B99"
                        "6" -> "#7B8FA1"
                        "8" -> "#6889A5"
                        "9" -> "#8FAABE"
                        "10" -> "#9EAAB5"
                        "11" -> "#B5A67A"
                        "12" -> "#5B7B99"
                        "13" -> "#A0A5AA"
                        else -> "#87CEEB"
                    }
                    // The same color is applied to all three layers and to the spinner background,
                    // so switching state does not change the backdrop.
                    try {
                        val color = Color.parseColor(bgColor)
                        layoutContent.setBackgroundColor(color)
                        layoutLoading.setBackgroundColor(color)
                        layoutError.setBackgroundColor(color)
                        swipeRefresh.setProgressBackgroundColorSchemeColor(color)
                    } catch (_: Exception) {
                        // Only the content layer gets the fallback color; the loading and error
                        // layers keep their earlier backgrounds.
                        val fallback = ContextCompat.getColor(requireContext(), R.color.weather_sunny)
                        layoutContent.setBackgroundColor(fallback)
                    }
                }
                val dayWeather = data?.f1
                // The list is rebuilt only when an index is present; otherwise the tips from the
                // previous load stay. Entries keep this fixed order, up to six, and absent ones
                // are skipped. A null title becomes the default label given here, and a null
                // description becomes "--".
                dayWeather?.index?.let { lifeIndex ->
                    val adapter = rvLifeIndex.adapter as LifeIndexAdapter
                    adapter.items.clear()
                    lifeIndex.clothes?.let { adapter.items.add(Pair(it.title ?: "穿衣", it.desc ?: "--")) }
                    lifeIndex.dy?.let { adapter.items.add(Pair(it.title ?: "运动", it.desc ?: "--")) }
                    lifeIndex.travel?.let { adapter.items.add(Pair(it.title ?: "旅游", it.desc ?: "--")) }
                    lifeIndex.washCar?.let { adapter.items.add(Pair(it.title ?: "洗车", it.desc ?: "--")) }
                    lifeIndex.uv?.let { adapter.items.add(Pair(it.title ?: "紫外线", it.desc ?: "--")) }
                    lifeIndex.cold?.let { adapter.items.add(Pair(it.title ?: "感冒", it.desc ?: "--")) }
                    adapter.notifyDataSetChanged()
                }
            }
            now.onFailure { hasError = true }

            // On failure the adapter keeps its previous items, matching hourlyWeathers.
            hourly.onSuccess {
                hourlyWeathers = it
                val adapter = rvHourly.adapter as HourlyAdapter
                adapter.items = it
                adapter.notifyDataSetChanged()
            }

            daily.onSuccess {
                dailyWeathers = it
                val adapter = rvDaily.adapter as DailyAdapter
                adapter.items = it
                adapter.notifyDataSetChanged()
            }

            // Error is shown only when current data failed and no hourly list has ever loaded. For
            // example, the first load failing both gives Error. A later load whose current data
            // fails while an earlier hourly list is still stored gives Content with the older
            // data.
            showState(if (hasError && hourlyWeathers.isEmpty()) WeatherState.Error else WeatherState.Content)
        }
    }

    private fun showState(state: WeatherState) {
        // Exactly one of the three layers is visible after each call.
        layoutLoading.visibility = if (state == WeatherState.Loading) View.VISIBLE else View.GONE
        layoutError.visibility = if (state == WeatherState.Error) View.VISIBLE else View.GONE
        layoutContent.visibility = if (state == WeatherState.Content) View.VISIBLE else View.GONE
        // The swipe spinner is stopped even when entering Loading, so the loading layer takes its
        // place.
        swipeRefresh.isRefreshing = false
    }

    // Classifies the phase text; every kind currently uses the same icon.
    private fun checkWeatherPhase(phase: String?) {
        if (phase != null && !phase.contains("晴") && !phase.contains("多云") &&
            !phase.contains("雨") && !phase.contains("雪") && !phase.contains("雾")
        ) {
            phase.contains("霾")
        }
    }

    private enum class WeatherState { Loading, Content, Error }

    /**
     * Inner class so that binding can reach the fragment's members. Its list is replaced as a
     * whole by loadCityWeather.
     */
    inner class HourlyAdapter : RecyclerView.Adapter<HourlyAdapter.ViewHolder>() {
        var items: List<HourlyWeather> = emptyList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val timeView: TextView = view.findViewById(R.id.tv_time)
            val iconView: ImageView = view.findViewById(R.id.iv_weather)
            val tempView: TextView = view.findViewById(R.id.tv_temp)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hourly_weather, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.timeView.text = item.time ?: "--"
            // A null temperature shows as "--°".
            holder.tempView.text = (item.temperature?.toInt()?.toString() ?: "--") + "°"

            checkWeatherPhase(item.phase)
            holder.iconView.setImageResource(R.drawable.ic_weather_normal)
        }

        override fun getItemCount(): Int = items.size
    }

    inner class DailyAdapter : RecyclerView.Adapter<DailyAdapter.ViewHolder>() {
        var items: List<DailyWeather> = emptyList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val weekView: TextView = view.findViewById(R.id.tv_week)
            val iconView: ImageView = view.findViewById(R.id.iv_weather)
            val tempView: TextView = view.findViewById(R.id.tv_temp)
            val dateView: TextView = view.findViewById(R.id.tv_date)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_daily_weather, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The first row is always labeled with the today string, whatever week value the item
            // holds.
            holder.weekView.text = if (position == 0) getString(R.string.today) else (item.week ?: "--")
            val max = item.tMax?.toInt()?.toString() ?: "--"
            val min = item.tMin?.toInt()?.toString() ?: "--"
            holder.tempView.text = "$max° / $min°"
            val date = item.date
            // Dates of at least eight characters show characters 4–5 and 6–7 joined by a dash; for
            // example, "12345678" shows "56-78". Shorter strings show as they are, and null shows
            // "--".
            holder.dateView.text = if (date != null && date.length >= 8) {
                "${date.substring(4, 6)}-${date.substring(6, 8)}"
            } else date ?: "--"
            checkWeatherPhase(item.phase)
            holder.iconView.setImageResource(R.drawable.ic_weather_normal)
        }

        override fun getItemCount(): Int = items.size
    }

    inner class LifeIndexAdapter : RecyclerView.Adapter<LifeIndexAdapter.ViewHolder>() {
        /**
         * Unlike the other two adapters, this list is cleared and filled in place by
         * loadCityWeather rather than replaced.
         */
        val items = ArrayList<Pair<String, String>>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.tv_title)
            val descView: TextView = view.findViewById(R.id.tv_desc)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_life_index, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.first
            holder.descView.text = item.second
        }

        /**
         * The count follows the list's current size, so notifyDataSetChanged must be called after
         * each rebuild, as loadCityWeather does.
         */
        override fun getItemCount(): Int = items.size
    }
}
