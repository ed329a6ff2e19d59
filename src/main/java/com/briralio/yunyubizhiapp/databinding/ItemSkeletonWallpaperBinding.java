/*
 * Binds the item_skeleton_wallpaper layout, whose root is the only view exposed, so no child
 * lookups are made. inflate builds the view and bind wraps it, typed as a plain View so any root
 * type is accepted.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briralio.yunyubizhiapp.R;

public final class ItemSkeletonWallpaperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSkeletonWallpaperBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout parameters; the attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_skeleton_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonWallpaperBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure left is a null root, reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonWallpaperBinding(rootView);
  }
}
