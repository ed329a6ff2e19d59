/*
 * Gives typed access to the four views of the item_location_header layout under a RelativeLayout
 * root: a button, an icon, a layout holding the location info and a city text. inflate builds the
 * tree and passes it to bind, which resolves each view by id. The fields are final and set once in
 * the private constructor, so a binding exists only when all four views were found.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;
import com.google.android.material.button.MaterialButton;

public final class ItemLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSetLocated;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final LinearLayout llLocationInfo;

  @NonNull
  public final TextView tvLocatedCity;

  private ItemLocationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSetLocated, @NonNull ImageView ivLocationIcon,
      @NonNull LinearLayout llLocationInfo, @NonNull TextView tvLocatedCity) {
    this.rootView = rootView;
    this.btnSetLocated = btnSetLocated;
    this.ivLocationIcon = ivLocationIcon;
    this.llLocationInfo = llLocationInfo;
    this.tvLocatedCity = tvLocatedCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters sized for
    // that parent; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so on any null the break
    // leaves id at the view that failed. For example, if the icon is absent, id is
    // R.id.iv_location_icon, and the button lookup before it had already succeeded.
    missingId: {
      id = R.id.btn_set_located;
      MaterialButton btnSetLocated = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLocated == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.ll_location_info;
      LinearLayout llLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLocationInfo == null) {
        break missingId;
      }

      id = R.id.tv_located_city;
      TextView tvLocatedCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatedCity == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemLocationHeaderBinding((RelativeLayout) rootView, btnSetLocated, ivLocationIcon,
          llLocationInfo, tvLocatedCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
