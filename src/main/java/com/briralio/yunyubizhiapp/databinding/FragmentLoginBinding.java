/*
 * Gives typed access to the login layout's LinearLayout root and its input, button, checkbox and
 * link views. Inflation and binding share one path: each inflate overload hands its root to bind.
 * bind checks the ids in order and stops at the first missing one with a NullPointerException that
 * names it. A binding that is returned therefore holds no null view.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * Binds the inputs, buttons and agreement links of fragment_login. All eight must be present under
 * the root.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnLogin, @NonNull Button btnSendCode, @NonNull CheckBox cbAgreement,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView tvAgreement,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that failed.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      // The result is cast to CheckBox on assignment, so a view of another type under cb_agreement
      // throws ClassCastException.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, btnBack, btnLogin, btnSendCode,
          cbAgreement, etCode, etPhone, tvAgreement, tvPrivacy);
    }
    // Example: with et_code absent, the four views before it are found, id holds R.id.et_code, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
