/*
 * Binds the fragment_tab_weather layout to typed fields. inflate creates the tree, and bind looks
 * up sixteen views by resource ID beneath the root. The root itself, cast to SwipeRefreshLayout,
 * fills both the private root and the public swipeRefresh field. bind throws as soon as one lookup
 * comes back empty, naming that view's ID, so a returned binding always has every field set.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

public final class FragmentTabWeatherBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as SwipeRefreshLayout; it is the same object as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivCityArrow;

  @NonNull
  public final LinearLayout layoutAqi;

  @NonNull
  public final LinearLayout layoutCityPicker;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final RecyclerView rvHourly;

  @NonNull
  public final RecyclerView rvLifeIndex;

  /**
   * Not searched for by ID: bind assigns the root view here, so the layout's top element must be
   * the SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  private FragmentTabWeatherBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivCityArrow, @NonNull LinearLayout layoutAqi,
      @NonNull LinearLayout layoutCityPicker, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutError, @NonNull FrameLayout layoutLoading,
      @NonNull RecyclerView rvDaily, @NonNull RecyclerView rvHourly,
      @NonNull RecyclerView rvLifeIndex, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAqi, @NonNull TextView tvCity, @NonNull TextView tvHumidity,
      @NonNull TextView tvRetry, @NonNull TextView tvTemperature, @NonNull TextView tvWeather,
      @NonNull TextView tvWind) {
    this.rootView = rootView;
    this.ivCityArrow = ivCityArrow;
    this.layoutAqi = layoutAqi;
    this.layoutCityPicker = layoutCityPicker;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.rvDaily = rvDaily;
    this.rvHourly = rvHourly;
    this.rvLifeIndex = rvLifeIndex;
    this.swipeRefresh = swipeRefresh;
    this.tvAqi = tvAqi;
    this.tvCity = tvCity;
    this.tvHumidity = tvHumidity;
    this.tvRetry = tvRetry;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params and left unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the inflated root that bind expects. When
    // a parent is given, it only shapes the root's layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_tab_weather, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so the code after the block knows which view was
    // absent. Only the first absent view in this order is reported.
    missingId: {
      id = R.id.iv_city_arrow;
      // Searches only the children of rootView and their subtrees; a match of the wrong class
      // throws ClassCastException here.
      ImageView ivCityArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCityArrow == null) {
        break missingId;
      }

      id = R.id.layout_aqi;
      LinearLayout layoutAqi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAqi == null) {
        break missingId;
      }

      id = R.id.layout_city_picker;
      LinearLayout layoutCityPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityPicker == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rv_daily;
      RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.rv_hourly;
      RecyclerView rvHourly = ViewBindings.findChildViewById(rootView, id);
      if (rvHourly == null) {
        break missingId;
      }

      id = R.id.rv_life_index;
      RecyclerView rvLifeIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvLifeIndex == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root of the wrong type therefore fails here with
      // ClassCastException, after the nine lookups above and before tv_aqi and the later IDs are
      // checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_aqi;
      TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root, so the rootView and swipeRefresh
      // arguments are one object.
      return new FragmentTabWeatherBinding((SwipeRefreshLayout) rootView, ivCityArrow, layoutAqi,
          layoutCityPicker, layoutContent, layoutError, layoutLoading, rvDaily, rvHourly,
          rvLifeIndex, swipeRefresh, tvAqi, tvCity, tvHumidity, tvRetry, tvTemperature, tvWeather,
          tvWind);
    }
    // Converts the failing numeric ID into its full resource name so the exception message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
