/*
 * Fragment-result listener that forwards a picked city name from the result bundle to the weather
 * fragment.
 */
package com.briralio.yunyubizhiapp.ui.main.tab;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class CityPickedListener implements FragmentResultListener {
    public final WeatherFragment fragment;

    public CityPickedListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The requestKey is not checked, so any result delivered to this listener is read for a
        // "city" string.
        String city = result.getString("city");
        // A result without a "city" string, or with a null one, is ignored, and the fragment is
        // not notified.
        if (city != null) {
            this.fragment.onCityPicked(city);
        }
    }
}
