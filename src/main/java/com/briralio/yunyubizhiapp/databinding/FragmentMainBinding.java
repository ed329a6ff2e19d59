/*
 * Binds the main layout's LinearLayout root to its bottom navigation bar and its fragment
 * container. bind looks up the navigation bar first and the container second, and returns a
 * binding only when both exist. Otherwise it throws NullPointerException with the resource name of
 * the first id not found.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * @noinspection ALL
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final FragmentContainerView navHostFragmentContentMain;

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // index here is the inflated root view, not a number; attachToRoot false makes inflate
        // return it rather than parent.
        View index = layoutInflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(index);
        }
        return bind(index);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull FragmentContainerView navHostFragmentContentMain) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragmentContentMain = navHostFragmentContentMain;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        // index tracks the id being looked up, so the failure message names the right view.
        int index = R.id.bottom_nav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, R.id.bottom_nav);
        if (bottomNav != null) {
            // Advanced only after the navigation bar is found; if the container is then missing,
            // index names the container.
            index = R.id.nav_host_fragment_content_main;
            FragmentContainerView navHost = ViewBindings.findChildViewById(view, R.id.nav_host_fragment_content_main);
            if (navHost != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new FragmentMainBinding((LinearLayout) view, bottomNav, navHost);
            }
        }
        String indexName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(indexName));
    }
}
