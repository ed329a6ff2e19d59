/*
 * Gives typed fields for the statistics layout: a LinearLayout root, a back button, two
 * RecyclerViews, their two empty-state texts and three total texts. Each inflate overload returns
 * bind on the inflated root. bind resolves the eight ids in a fixed order and stops with
 * NullPointerException at the first absent one. Because of that, no field of a constructed binding
 * is null.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * Binds the totals and the two lists of fragment_statistics, each list with its empty-state text.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final RecyclerView rvTypeDistribution;

  @NonNull
  public final TextView tvNoDistribution;

  @NonNull
  public final TextView tvNoRecent;

  @NonNull
  public final TextView tvTotalCollect;

  @NonNull
  public final TextView tvTotalDownload;

  @NonNull
  public final TextView tvTotalHistory;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rvRecent, @NonNull RecyclerView rvTypeDistribution,
      @NonNull TextView tvNoDistribution, @NonNull TextView tvNoRecent,
      @NonNull TextView tvTotalCollect, @NonNull TextView tvTotalDownload,
      @NonNull TextView tvTotalHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvRecent = rvRecent;
    this.rvTypeDistribution = rvTypeDistribution;
    this.tvNoDistribution = tvNoDistribution;
    this.tvNoRecent = tvNoRecent;
    this.tvTotalCollect = tvTotalCollect;
    this.tvTotalDownload = tvTotalDownload;
    this.tvTotalHistory = tvTotalHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout root; parent only informs its layout
    // params, and any attaching is manual.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    missingId: {
      // id is assigned ahead of each lookup, so it names the view that failed when the block is
      // left early.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      // Assigned as RecyclerView, so another view type under rv_recent throws ClassCastException.
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.rv_type_distribution;
      RecyclerView rvTypeDistribution = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeDistribution == null) {
        break missingId;
      }

      id = R.id.tv_no_distribution;
      TextView tvNoDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDistribution == null) {
        break missingId;
      }

      id = R.id.tv_no_recent;
      TextView tvNoRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecent == null) {
        break missingId;
      }

      id = R.id.tv_total_collect;
      TextView tvTotalCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCollect == null) {
        break missingId;
      }

      id = R.id.tv_total_download;
      TextView tvTotalDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDownload == null) {
        break missingId;
      }

      id = R.id.tv_total_history;
      TextView tvTotalHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHistory == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentStatisticsBinding((LinearLayout) rootView, btnBack, rvRecent,
          rvTypeDistribution, tvNoDistribution, tvNoRecent, tvTotalCollect, tvTotalDownload,
          tvTotalHistory);
    }
    // E.g. if only tv_total_history is absent, the seven earlier lookups pass, id keeps
    // R.id.tv_total_history, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
