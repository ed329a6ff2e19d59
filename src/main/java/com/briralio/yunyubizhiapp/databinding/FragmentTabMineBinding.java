/*
 * Gives typed, non-null handles to the views of the fragment_tab_mine layout. inflate builds the
 * view tree and passes its root to bind. bind looks up sixteen views by resource ID beneath that
 * root, then hands them to the private constructor together with the root cast to ScrollView. The
 * object only holds references, so it stays tied to the tree it was built from. bind can also wrap
 * a tree inflated elsewhere, as long as every listed ID is present and the root is a ScrollView.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * Instances come only from bind, because the constructor is private, so each public field refers
 * to a view that bind found non-null.
 */
public final class FragmentTabMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout itemCollect;

  @NonNull
  public final LinearLayout itemCustomerService;

  @NonNull
  public final LinearLayout itemDownload;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemHistory;

  @NonNull
  public final LinearLayout itemTools;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvPhone;

  private FragmentTabMineBinding(@NonNull ScrollView rootView, @NonNull Button btnLogout,
      @NonNull LinearLayout itemCollect, @NonNull LinearLayout itemCustomerService,
      @NonNull LinearLayout itemDownload, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemHistory, @NonNull LinearLayout itemTools,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutHistory,
      @NonNull TextView tvCollectCount, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvHistoryCount, @NonNull TextView tvLoginHint, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemCollect = itemCollect;
    this.itemCustomerService = itemCustomerService;
    this.itemDownload = itemDownload;
    this.itemFeedback = itemFeedback;
    this.itemHistory = itemHistory;
    this.itemTools = itemTools;
    this.ivAvatar = ivAvatar;
    this.layoutCollect = layoutCollect;
    this.layoutDownload = layoutDownload;
    this.layoutHistory = layoutHistory;
    this.tvCollectCount = tvCollectCount;
    this.tvDownloadCount = tvDownloadCount;
    this.tvHistoryCount = tvHistoryCount;
    this.tvLoginHint = tvLoginHint;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // and attaching happens in the next step. This way bind receives the inflated root and not the
    // parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the ID that failed.
    // Lookups run in field order, so only the first missing view is reported: with item_collect
    // and tv_phone both absent, the message names item_collect.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // under this ID but of another class fails with ClassCastException at this assignment, not
      // through the missing-ID path.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.item_collect;
      LinearLayout itemCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemCollect == null) {
        break missingId;
      }

      id = R.id.item_customer_service;
      LinearLayout itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.item_download;
      LinearLayout itemDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemDownload == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_history;
      LinearLayout itemHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemHistory == null) {
        break missingId;
      }

      id = R.id.item_tools;
      LinearLayout itemTools = ViewBindings.findChildViewById(rootView, id);
      if (itemTools == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a root that is not a ScrollView throws
      // ClassCastException, not the missing-view error.
      return new FragmentTabMineBinding((ScrollView) rootView, btnLogout, itemCollect,
          itemCustomerService, itemDownload, itemFeedback, itemHistory, itemTools, ivAvatar,
          layoutCollect, layoutDownload, layoutHistory, tvCollectCount, tvDownloadCount,
          tvHistoryCount, tvLoginHint, tvPhone);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
