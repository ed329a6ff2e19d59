/*
 * Typed view holder for the activity_splash layout: inflate builds the tree and bind collects five
 * required children, an ad container, a content group, a loading group, loading text and a
 * progress bar, into final fields under a FrameLayout root. Any absent child makes bind throw
 * instead of returning a partial binding.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * @noinspection ALL
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout splashAdContainer;
    @NonNull
    public final LinearLayout splashContent;
    @NonNull
    public final LinearLayout splashLoadingGroup;
    @NonNull
    public final TextView splashLoadingText;
    @NonNull
    public final ProgressBar splashProgress;

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only supplies layout params here; the view is attached by addView below
        // when attachToParent is true, which throws if parent is null.
        View index = layoutInflater.inflate(R.layout.activity_splash, parent, false);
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

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashAdContainer, @NonNull LinearLayout splashContent, @NonNull LinearLayout splashLoadingGroup, @NonNull TextView splashLoadingText, @NonNull ProgressBar splashProgress) {
        this.rootView = rootView;
        this.splashAdContainer = splashAdContainer;
        this.splashContent = splashContent;
        this.splashLoadingGroup = splashLoadingGroup;
        this.splashLoadingText = splashLoadingText;
        this.splashProgress = splashProgress;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // index moves to each ID just before its lookup, so the final exception names the first
        // child not found; for example, a layout without splash_loading_text fails naming that ID,
        // and the views after it are never checked.
        int index = R.id.splash_ad_container;
        FrameLayout indexValue = (FrameLayout) ViewBindings.findChildViewById(view, R.id.splash_ad_container);
        if (indexValue != null) {
            index = R.id.splash_content;
            // From here the lookups rely on generic inference for the target type instead of an
            // explicit cast, so a view of the wrong class surfaces only as a ClassCastException at
            // the assignment.
            LinearLayout indexContent = ViewBindings.findChildViewById(view, R.id.splash_content);
            if (indexContent != null) {
                index = R.id.splash_loading_group;
                LinearLayout indexLoadingGroup = ViewBindings.findChildViewById(view, R.id.splash_loading_group);
                if (indexLoadingGroup != null) {
                    index = R.id.splash_loading_text;
                    TextView indexLoadingText = ViewBindings.findChildViewById(view, R.id.splash_loading_text);
                    if (indexLoadingText != null) {
                        index = R.id.splash_progress;
                        ProgressBar indexProgress = ViewBindings.findChildViewById(view, R.id.splash_progress);
                        if (indexProgress != null) {
                            // Casting the root to FrameLayout fails if the layout's top view is
                            // another class.
                            return new ActivitySplashBinding((FrameLayout) view, indexValue, indexContent, indexLoadingGroup, indexLoadingText, indexProgress);
                        }
                    }
                }
            }
        }
        String indexName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(indexName));
    }
}
