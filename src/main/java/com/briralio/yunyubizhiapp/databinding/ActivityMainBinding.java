/*
 * Typed view holder for the activity_main layout, whose FrameLayout root must contain a
 * FragmentContainerView with ID host_fragment; inflate creates the tree and bind checks for that
 * single child.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * @noinspection ALL
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView hostFragment;

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root layout params from
        // parent, and the view is added only when asked; attachToParent true with a null parent
        // throws at addView.
        View index = layoutInflater.inflate(R.layout.activity_main, parent, false);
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

    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView hostFragment) {
        this.rootView = rootView;
        this.hostFragment = hostFragment;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Only the children of view are searched, so the root itself never matches; when nothing
        // is found, the resource name of host_fragment goes into the NullPointerException message.
        FragmentContainerView index = ViewBindings.findChildViewById(view, R.id.host_fragment);
        if (index != null) {
            return new ActivityMainBinding((FrameLayout) view, index);
        } else {
            String indexName = view.getResources().getResourceName(R.id.host_fragment);
            throw new NullPointerException("Missing required view with ID: ".concat(indexName));
        }
    }
}
