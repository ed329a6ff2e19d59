/*
 * Binds the layout_skeleton_wallpaper_grid layout, which holds one RecyclerView under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind finds rv_skeleton by id
 * and returns the binding, or throws a NullPointerException naming that id when it is absent.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

public final class LayoutSkeletonWallpaperGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSkeleton;

  private LayoutSkeletonWallpaperGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSkeleton) {
    this.rootView = rootView;
    this.rvSkeleton = rvSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonWallpaperGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonWallpaperGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root get layout parameters suited to
    // it; attaching is done below on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_skeleton_wallpaper_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonWallpaperGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.rv_skeleton;
      RecyclerView rvSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rvSkeleton == null) {
        break missingId;
      }

      // Only reached once the RecyclerView was found; the cast needs the root to be a
      // LinearLayout.
      return new LayoutSkeletonWallpaperGridBinding((LinearLayout) rootView, rvSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
