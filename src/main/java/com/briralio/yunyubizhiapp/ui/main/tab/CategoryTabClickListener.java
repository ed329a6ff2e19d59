/*
 * Click handler for one category tab on the home screen. If the tapped type differs from the
 * current selection, it resets paging and the wallpaper list, shows the skeleton and starts a load
 * unless one is already running. It then restyles every TextView tab, selected or normal, by
 * matching tab text to type names. Finally it posts an IndexedRunnable to the tab container.
 */
package com.briralio.yunyubizhiapp.ui.main.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briralio.yunyubizhiapp.R;
import com.briralio.yunyubizhiapp.data.model.WallpaperType;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import o.IndexedRunnable;

public final class CategoryTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final WallpaperType type;
    public final int index;

    public CategoryTabClickListener(HomeFragment fragment, WallpaperType type, int index) {
        this.fragment = fragment;
        this.type = type;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.fragment;
        // The selection is compared by typename. Tapping the already-selected tab does nothing at
        // all, with no reload and no restyle.
        if (!Objects.equals(homeFragment.selectedType, this.type.getTypename())) {
            homeFragment.selectedType = this.type.getTypename();
            // Page resets to 1 and the list is cleared and redrawn, so results for the new type
            // start from an empty list.
            homeFragment.page = 1;
            homeFragment.wallpapers.clear();
            homeFragment.wallpaperAdapter.notifyDataSetChanged();
            homeFragment.showSkeleton();
            // The isLoading flag is set before loadImages. If a load is already in flight, no
            // second one starts from this tap.
            if (!homeFragment.isLoading) {
                homeFragment.isLoading = true;
                homeFragment.loadImages();
            }
            ViewGroup tabs = homeFragment.layoutCategoryTabs;
            if (tabs != null) {
                int childCount = tabs.getChildCount();
                // Children that are not TextViews are skipped and keep their current style.
                for (int i = 0; i < childCount; i++) {
                    View child = tabs.getChildAt(i);
                    if (child instanceof TextView) {
                        // position of the type whose name is shown on this tab
                        Iterator<WallpaperType> it = homeFragment.wallpaperTypes.iterator();
                        int typeIndex = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                typeIndex = -1;
                                break;
                            } else if (Objects.equals(it.next().getName(), ((TextView) child).getText().toString())) {
                                break;
                            } else {
                                typeIndex++;
                            }
                        }
                        // Only tabs whose matched position equals this listener's index get the
                        // selected background and text color. All others are reset to normal.
                        if (typeIndex == this.index) {
                            child.setBackgroundResource(R.drawable.bg_category_tab_selected);
                            ((TextView) child).setTextColor(ContextCompat.getColor(homeFragment.requireContext(), R.color.tag_selected_text));
                        } else {
                            child.setBackgroundResource(R.drawable.bg_category_tab_normal);
                            ((TextView) child).setTextColor(ContextCompat.getColor(homeFragment.requireContext(), R.color.text_secondary));
                        }
                    }
                }
                // The runnable goes onto the tab view's message queue, so it runs after this click
                // handler returns.
                tabs.post(new IndexedRunnable(this.index, 1, homeFragment));
            } else {
                // This is the Kotlin lateinit check. If the tab container was never assigned, it
                // throws before any tab is restyled, but after the list reset and load above have
                // already happened.
                Intrinsics.throwUninitializedPropertyAccessException("layoutCategoryTabs");
            }
        }
    }
}
