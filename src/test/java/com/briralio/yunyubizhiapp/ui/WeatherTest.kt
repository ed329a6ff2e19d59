/*
 * Checks the weather tab against the stub's weather API. It covers a saved city's current, hourly,
 * daily and life-index figures, the fallback to IP lookup when no city is saved and location is
 * denied, the error view with retry, and the picker's province, city, district and locate choices.
 * openWeather stores the city before navigating, so the tab reads it on its first load. stubNow
 * fetches the same JSON the app receives, so the expected figures come from the stub instead of
 * being hard-coded.
 */
package com.briralio.yunyubizhiapp.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.MainActivity
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.TestServer
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.ui.main.tab.CityPickerFragment
import com.briralio.yunyubizhiapp.ui.main.tab.WeatherFragment
import com.briralio.yunyubizhiapp.waitFor
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Weather tab and city picker (jobs 9–10) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    private lateinit var activity: MainActivity
    private lateinit var weather: WeatherFragment

    /** Opens the weather tab with [saved] as the stored city ("" = none). */
    private fun openWeather(saved: String) {
        activity = openMain()
        runBlocking { StorageManager.setSelectedCity(saved) }
        activity.nav().navigate(R.id.weatherFragment)
        waitFor { activity.current() is WeatherFragment && activity.current()!!.view != null }
        weather = activity.current() as WeatherFragment
    }

    /**
     * The generic return lets each caller pick the view type it needs.
     */
    private fun <T : View> view(id: Int): T = weather.requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun rows(id: Int) = view<RecyclerView>(id).adapter!!.itemCount

    private fun saved() = runBlocking { StorageManager.getSelectedCity() }

    private fun stubNow(city: String): JsonObject {
        // start() is called for its baseUrl, and the city name is URL-encoded because it is not
        // ASCII.
        val json = URL(TestServer.start().baseUrl + "api/weather/now?city=" + URLEncoder.encode(city, "UTF-8")).readText()
        // Unwraps data.now, from which the tests read temperature and aqiDetail.
        return Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("data").getAsJsonObject("now")
    }

    /** Waits for a row of [list] to be laid out and taps it. */
    private fun tap(list: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition returns null until the row has been laid out.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun openPicker(): CityPickerFragment {
        waitFor { shown(R.id.layout_content) }
        view<View>(R.id.layout_city_picker).performClick()
        // The picker is looked up by the tag city_picker in the same fragment manager as the
        // weather tab.
        waitFor { weather.parentFragmentManager.findFragmentByTag("city_picker")?.view != null }
        val picker = weather.parentFragmentManager.findFragmentByTag("city_picker") as CityPickerFragment
        // Five provinces loaded means the picker is ready to be tapped.
        waitFor { picker.provinceAdapter.itemCount == 5 }
        return picker
    }

    @Test
    fun savedCityShowsItsWeatherFromTheStub() {
        openWeather("北京")
        // Visible content and 15 daily rows mark a finished load.
        waitFor { shown(R.id.layout_content) && rows(R.id.rv_daily) == 15 }
        val now = stubNow("北京")
        val aqi = now.getAsJsonObject("aqiDetail")
        assertEquals("北京", text(R.id.tv_city))
        assertEquals(now["temperature"].asString + "°", text(R.id.tv_temperature))
        assertEquals("${aqi["aqi"].asInt} ${aqi["quality"].asString}", text(R.id.tv_aqi))
        assertEquals(24, rows(R.id.rv_hourly))
        assertEquals(6, rows(R.id.rv_life_index))
        val today = view<RecyclerView>(R.id.rv_daily)
        waitFor { today.findViewHolderForAdapterPosition(0) != null }
        val row = today.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("今天", row.findViewById<TextView>(R.id.tv_week).text.toString())
        // Today's date is taken in Asia/Shanghai time and formatted as MM-dd, the form the first
        // daily row must show.
        val date = LocalDate.now(ZoneId.of("Asia/Shanghai")).format(DateTimeFormatter.ofPattern("MM-dd"))
        assertEquals(date, row.findViewById<TextView>(R.id.tv_date).text.toString())
    }

    @Test
    fun noSavedCityAndLocationDeniedUsesIpLookup() {
        openWeather("")
        val fm = weather.parentFragmentManager
        // A rationale dialog fragment appears before the system permission request.
        waitFor { (fm.findFragmentByTag("permission_location") as? DialogFragment)?.dialog?.isShowing == true }
        val rationale = fm.findFragmentByTag("permission_location") as DialogFragment
        (rationale.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Denies every requested permission by passing denied results straight to the activity.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        // Without coordinates the stub's IP lookup answers 上海.
        waitFor { text(R.id.tv_city) == "上海" && shown(R.id.layout_content) && rows(R.id.rv_hourly) == 24 }
        // The IP-located city is shown but not stored, so the saved city stays empty.
        assertEquals("", saved())
    }

    @Test
    fun unknownCityShowsErrorViewAndRetryReloads() {
        openWeather("火星")
        waitFor { shown(R.id.layout_error) }
        assertFalse(shown(R.id.layout_content))
        // The stub has no data for 火星, so the error view shows. Storing 杭州 before tapping retry
        // makes the reload read the new city.
        runBlocking { StorageManager.setSelectedCity("杭州") }
        view<View>(R.id.tv_retry).performClick()
        waitFor { shown(R.id.layout_content) && text(R.id.tv_city) == "杭州" }
        assertFalse(shown(R.id.layout_error))
        assertEquals(stubNow("杭州")["temperature"].asString + "°", text(R.id.tv_temperature))
    }

    @Test
    fun pickingProvinceThenCityShowsAndSavesIt() {
        openWeather("北京")
        val picker = openPicker()
        // Province index 2 is 广东, whose cities load as 广州 and 深圳.
        tap(picker.rvProvince, 2) // 广东
        waitFor { picker.cityAdapter.items == listOf("广州", "深圳") }
        tap(picker.rvCity, 1)
        waitFor { text(R.id.tv_city) == "深圳" && saved() == "深圳" }
        // Picking a city dismisses the picker and saves the choice.
        assertEquals(null, weather.parentFragmentManager.findFragmentByTag("city_picker"))
        val temperature = stubNow("深圳")["temperature"].asString + "°"
        waitFor { shown(R.id.layout_content) && text(R.id.tv_temperature) == temperature }

        // A district (北京's second, shown under the first province) shows what the server answers for that name.
        tap(openPicker().requireView().findViewById(R.id.rv_district), 1)
        val district = stubNow("西城区")
        val aqi = district.getAsJsonObject("aqiDetail")
        waitFor { text(R.id.tv_city) == "西城区" && text(R.id.tv_temperature) == district["temperature"].asString + "°" }
        assertEquals("${aqi["aqi"].asInt} ${aqi["quality"].asString}", text(R.id.tv_aqi))
    }

    @Test
    fun locateButtonSelectsTheLocatedProvinceAndCity() {
        // Granted before the activity opens, so the locate path can read the shadow's last known
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openWeather("北京")
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix inside 深圳 for the locate button to resolve.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.54 // 深圳
            longitude = 114.06
            accuracy = 10f
        })
        val picker = openPicker()
        val locate = picker.requireView().findViewById<View>(R.id.btn_set_located)
        locate.performClick()
        // The first tap only selects the located province and city in the lists.
        waitFor { picker.selectedProvince == 2 && picker.selectedCity == 1 }
        val located = picker.requireView().findViewById<TextView>(R.id.tv_located_city)
        waitFor { located.text.toString() == "深圳" }
        assertEquals(2, picker.provinceAdapter.selectedPosition)
        assertEquals(listOf("广州", "深圳"), picker.cityAdapter.items)
        assertEquals(1, picker.cityAdapter.selectedPosition)
        // A second tap picks the located city.
        locate.performClick()
        waitFor { text(R.id.tv_city) == "深圳" && saved() == "深圳" }
    }
}
