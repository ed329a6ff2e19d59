/*
 * Holds typed references to the gold layout's LinearLayout root and its ten named child views, so
 * callers read public fields instead of calling findViewById. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and throws on the first one absent, so a
 * returned binding never has a null field. Instances keep no other state and are built only
 * through bind.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binds the balance, action buttons and record list of fragment_gold.
 */
public final class FragmentGoldBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView btnRecords;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNoRecords;

  /**
   * Private so that every instance comes from bind, after all ten lookups succeeded.
   */
  private FragmentGoldBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnExchange, @NonNull Button btnInvite, @NonNull TextView btnRecords,
      @NonNull Button btnShare, @NonNull Button btnSign, @NonNull Button btnWithdraw,
      @NonNull RecyclerView rvRecords, @NonNull TextView tvBalance, @NonNull TextView tvNoRecords) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExchange = btnExchange;
    this.btnInvite = btnInvite;
    this.btnRecords = btnRecords;
    this.btnShare = btnShare;
    this.btnSign = btnSign;
    this.btnWithdraw = btnWithdraw;
    this.rvRecords = rvRecords;
    this.tvBalance = tvBalance;
    this.tvNoRecords = tvNoRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own root rather than
    // parent; parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_gold, parent, false);
    if (attachToParent) {
      // parent is used without a check, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_records;
      // btn_records is typed as TextView here, so the layout may use a TextView or any subclass
      // for it.
      TextView btnRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnRecords == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_no_records;
      TextView tvNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecords == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentGoldBinding((LinearLayout) rootView, btnBack, btnExchange, btnInvite,
          btnRecords, btnShare, btnSign, btnWithdraw, rvRecords, tvBalance, tvNoRecords);
    }
    // For example, if btn_back and btn_exchange are found but btn_invite is not, id still holds
    // R.id.btn_invite and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
