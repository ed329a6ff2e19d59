package com.briralio.yunyubizhiapp.ui.main.tab;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class CityPickedListener implements FragmentResultListener {
    public final WeatherFragment fragment;

    public CityPickedListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        String string = bundle.getString("city");
        // A result without a "city" string gives null and is ignored with no message.
        if (string != null) {
            this.fragment.onCityPicked(string);
        }
    }
}
