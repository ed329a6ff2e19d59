/*
 * Gives typed access to five views of the fragment_tools layout, whose root must be a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind finds each view by ID
 * beneath the root and builds the binding, or throws naming the first ID it could not find.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout itemCustomerService;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemScreenDetect;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout itemCustomerService, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemScreenDetect, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.itemCustomerService = itemCustomerService;
    this.itemFeedback = itemFeedback;
    this.itemScreenDetect = itemScreenDetect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. A supplied parent
    // shapes the root's layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    // attachToParent may be true only with a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the failing view; lookups go
      // in field order and stop at the first gap.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.item_customer_service;
      LinearLayout itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_screen_detect;
      LinearLayout itemScreenDetect = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenDetect == null) {
        break missingId;
      }

      // The view with ID toolbar must be a LinearLayout; any other class throws ClassCastException
      // here.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed.
      return new FragmentToolsBinding((ConstraintLayout) rootView, btnBack, itemCustomerService,
          itemFeedback, itemScreenDetect, toolbar);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
