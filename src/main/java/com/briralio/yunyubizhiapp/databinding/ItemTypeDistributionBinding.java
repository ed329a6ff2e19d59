/*
 * Exposes a progress bar and two text views, for a type name and a count, from the
 * item_type_distribution layout, kept under its LinearLayout root. inflate creates the tree and
 * passes it to bind. bind fetches each child by id and returns a binding only if all three exist;
 * otherwise it throws with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

public final class ItemTypeDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTypeCount;

  @NonNull
  public final TextView tvTypeName;

  private ItemTypeDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTypeCount,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTypeCount = tvTypeCount;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the layout's root parameters be resolved for that
    // parent; the optional attach below requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_type_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeDistributionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing one. For
    // example, with progress_bar found and tv_type_count absent, the message names tv_type_count.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_type_count;
      TextView tvTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCount == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemTypeDistributionBinding((LinearLayout) rootView, progressBar, tvTypeCount,
          tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
