/*
 * Holds typed references to six views of the fragment_tab_wide layout, whose root must be a
 * LinearLayout. inflate produces the tree and delegates to bind. bind checks each required ID in
 * turn and either builds the binding or throws with the name of the first absent view.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * Built only through bind, since the constructor is private, so every field holds a view that bind
 * found.
 */
public final class FragmentTabWideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFeaturedState;

  @NonNull
  public final LinearLayout layoutRecommendHeader;

  @NonNull
  public final ProgressBar progressFeatured;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvFeatured;

  @NonNull
  public final TextView tvFeaturedMessage;

  private FragmentTabWideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFeaturedState, @NonNull LinearLayout layoutRecommendHeader,
      @NonNull ProgressBar progressFeatured, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvFeatured, @NonNull TextView tvFeaturedMessage) {
    this.rootView = rootView;
    this.layoutFeaturedState = layoutFeaturedState;
    this.layoutRecommendHeader = layoutRecommendHeader;
    this.progressFeatured = progressFeatured;
    this.rvCategories = rvCategories;
    this.rvFeatured = rvFeatured;
    this.tvFeaturedMessage = tvFeaturedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; adding getRoot() to a parent
    // is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    // The optional parent only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_tab_wide, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the ID under test, so a break leaves the failing ID in it. With both
      // layout_featured_state and rv_featured absent, only layout_featured_state is reported.
      id = R.id.layout_featured_state;
      LinearLayout layoutFeaturedState = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeaturedState == null) {
        break missingId;
      }

      id = R.id.layout_recommend_header;
      LinearLayout layoutRecommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendHeader == null) {
        break missingId;
      }

      id = R.id.progress_featured;
      ProgressBar progressFeatured = ViewBindings.findChildViewById(rootView, id);
      if (progressFeatured == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_featured;
      RecyclerView rvFeatured = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatured == null) {
        break missingId;
      }

      id = R.id.tv_featured_message;
      TextView tvFeaturedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedMessage == null) {
        break missingId;
      }

      // The root is cast only once every lookup has passed; a non-LinearLayout root then throws
      // ClassCastException.
      return new FragmentTabWideBinding((LinearLayout) rootView, layoutFeaturedState,
          layoutRecommendHeader, progressFeatured, rvCategories, rvFeatured, tvFeaturedMessage);
    }
    // The thrown message holds the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
