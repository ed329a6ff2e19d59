package com.briralio.yunyubizhiapp.ui.main.tab;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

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
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
            kotlinx.coroutines.a.b(lifecycleScope, null, new WeatherFragment$onCityPicked$1(this.fragment, string, null), 3);
        }
    }
}
