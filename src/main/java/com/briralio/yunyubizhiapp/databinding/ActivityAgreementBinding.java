/*
 * Typed view holder for the activity_agreement layout: inflate builds the view tree and passes it
 * to bind, which looks up a back button, progress bar, toolbar, toolbar title and WebView by ID
 * and keeps them in final fields. A missing child stops construction with a NullPointerException
 * naming that ID, so a binding that exists holds every one of these views.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * @noinspection ALL
 */
public final class ActivityAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final WebView webView;

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here, with attaching left to the next
        // step; attachToParent set to true with a null parent fails at addView.
        View index = layoutInflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(index);
        }
        return bind(index);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ProgressBar progressBar, @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View view) {
        // index holds the ID being looked up at each step, so when a lookup returns null the
        // exception reports exactly that one; the views are checked in a fixed order and the first
        // missing one is the one named.
        int index = R.id.btn_back;
        ImageView indexValue = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (indexValue != null) {
            index = R.id.progress_bar;
            ProgressBar progressBarValue = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBarValue != null) {
                index = R.id.toolbar;
                LinearLayout toolbarValue = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbarValue != null) {
                    index = R.id.toolbar_title;
                    TextView toolbarTitleValue = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title);
                    if (toolbarTitleValue != null) {
                        index = R.id.web_view;
                        WebView webViewValue = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                        if (webViewValue != null) {
                            // The root is cast to ConstraintLayout, so a layout whose top view is
                            // another class fails here with a ClassCastException.
                            return new ActivityAgreementBinding((ConstraintLayout) view, indexValue, progressBarValue, toolbarValue, toolbarTitleValue, webViewValue);
                        }
                    }
                }
            }
        }
        String indexName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(indexName));
    }
}
