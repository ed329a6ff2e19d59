package com.briralio.yunyubizhiapp.ui.main.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briralio.yunyubizhiapp.R;
import com.briralio.yunyubizhiapp.data.model.WallpaperType;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import o.IndexedRunnable;

public final class CategoryTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final WallpaperType type;
    public final int index;

    public CategoryTabClickListener(HomeFragment homeFragment, WallpaperType wallpaperType, int i) {
        this.fragment = homeFragment;
        this.type = wallpaperType;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.fragment;
        WallpaperType wallpaperType = this.type;
        final int i = this.index;
        // The comparison uses getTypename, while the tab matching below uses getName. These are
        // two different fields of WallpaperType.
        if (!Intrinsics.areEqual(homeFragment.selectedType, wallpaperType.getTypename())) {
            homeFragment.selectedType = wallpaperType.getTypename();
            // Switching type restarts at page 1 and empties the list before loading, so pages from
            // two types never mix.
            homeFragment.page = 1;
            homeFragment.wallpapers.clear();
            homeFragment.wallpaperAdapter.notifyDataSetChanged();
            // The skeleton is shown even when no new load starts below.
            homeFragment.showSkeleton();
            // If a load is already running, none is started here, and the running one fills the
            // list.
            if (!homeFragment.isLoading) {
                homeFragment.isLoading = true;
                homeFragment.loadImages();
            }
            ViewGroup viewGroup = homeFragment.layoutCategoryTabs;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                // Every TextView tab is restyled: the one for this index as selected, all others
                // as normal. Other child views are left untouched.
                for (int i2 = 0; i2 < childCount; i2++) {
                    ViewGroup viewGroup2 = homeFragment.layoutCategoryTabs;
                    if (viewGroup2 != null) {
                        View childAt = viewGroup2.getChildAt(i2);
                        if (childAt instanceof TextView) {
                            // position of the type whose name is shown on this tab
                            Iterator<WallpaperType> it = homeFragment.wallpaperTypes.iterator();
                            int i3 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    i3 = -1;
                                    break;
                                } else if (Intrinsics.areEqual(it.next().getName(), ((TextView) childAt).getText().toString())) {
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                            if (i3 == i) {
                                childAt.setBackgroundResource(R.drawable.bg_category_tab_selected);
                                ((TextView) childAt).setTextColor(ContextCompat.getColor(homeFragment.requireContext(), R.color.tag_selected_text));
                            } else {
                                childAt.setBackgroundResource(R.drawable.bg_category_tab_normal);
                                ((TextView) childAt).setTextColor(ContextCompat.getColor(homeFragment.requireContext(), R.color.text_secondary));
                            }
                        } else {
                            continue;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutCategoryTabs");
                    }
                }
                ViewGroup viewGroup3 = homeFragment.layoutCategoryTabs;
                if (viewGroup3 != null) {
                    // Posting runs this on the UI thread after the current message, once the
                    // restyling above is done.
                    viewGroup3.post(new IndexedRunnable(i, 1, homeFragment));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutCategoryTabs");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layoutCategoryTabs");
            }
        }
    }
}
