/*
 * Holds the screen-detect layout's LinearLayout root with its back button, size list and four
 * value texts. Every construction passes through bind; the inflate overloads only produce a root
 * for it. bind resolves the six ids in order and throws on the first missing one, so all public
 * fields of a returned binding are non-null.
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
 * Binds the screen values and the size list of fragment_screen_detect.
 */
public final class FragmentScreenDetectBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvWidth;

  /**
   * Reached only from bind, once all six views are found.
   */
  private FragmentScreenDetectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rvSizes, @NonNull TextView tvDensity, @NonNull TextView tvHeight,
      @NonNull TextView tvRatio, @NonNull TextView tvWidth) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvSizes = rvSizes;
    this.tvDensity = tvDensity;
    this.tvHeight = tvHeight;
    this.tvRatio = tvRatio;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_screen_detect, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenDetectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves it naming the view that failed.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_sizes;
      // Typed RecyclerView: a different view type with this id fails with ClassCastException on
      // assignment.
      RecyclerView rvSizes = ViewBindings.findChildViewById(rootView, id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.tv_density;
      TextView tvDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvDensity == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentScreenDetectBinding((LinearLayout) rootView, btnBack, rvSizes, tvDensity,
          tvHeight, tvRatio, tvWidth);
    }
    // E.g. with only tv_width missing, the first five lookups pass and id still holds
    // R.id.tv_width for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
