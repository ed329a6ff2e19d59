/*
 * Typed view holder for the dialog_agreement layout: inflate creates the view tree and bind
 * gathers agree and disagree buttons, a consent checkbox and three text views from under a
 * FrameLayout root. Lookups run one after another and stop at the first absent ID, which is
 * reported in a NullPointerException, so every field of a built binding is non-null.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * @noinspection ALL
 */
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnDisagree;
    @NonNull
    public final CheckBox cbConsent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent-generated layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens through addView below when
        // attachToParent is true, which throws if parent is null.
        View index = layoutInflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(index);
        }
        return bind(index);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private DialogAgreementBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree, @NonNull Button btnDisagree, @NonNull CheckBox cbConsent, @NonNull TextView tvContent, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.cbConsent = cbConsent;
        this.tvContent = tvContent;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View view) {
        // index tracks the ID currently looked up, in this order: btn_agree, btn_disagree,
        // cb_consent, tv_content, tv_privacy_policy and tv_user_agreement.
        int index = R.id.btn_agree;
        Button indexView = (Button) ViewBindings.findChildViewById(view, R.id.btn_agree);
        if (indexView != null) {
            index = R.id.btn_disagree;
            Button indexDisagree = (Button) ViewBindings.findChildViewById(view, R.id.btn_disagree);
            if (indexDisagree != null) {
                index = R.id.cb_consent;
                CheckBox cbConsentValue = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_consent);
                if (cbConsentValue != null) {
                    index = R.id.tv_content;
                    TextView tvContentValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (tvContentValue != null) {
                        index = R.id.tv_privacy_policy;
                        TextView tvPrivacyPolicyValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy_policy);
                        if (tvPrivacyPolicyValue != null) {
                            index = R.id.tv_user_agreement;
                            TextView tvUserAgreementValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_agreement);
                            if (tvUserAgreementValue != null) {
                                // Reached only when all six children were found; the cast fails
                                // for any root that is not a FrameLayout.
                                return new DialogAgreementBinding((FrameLayout) view, indexView, indexDisagree, cbConsentValue, tvContentValue, tvPrivacyPolicyValue, tvUserAgreementValue);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID back into its full resource name for the message; an
        // ID missing from the view's resources would make it throw Resources.NotFoundException
        // instead.
        String indexName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(indexName));
    }
}
