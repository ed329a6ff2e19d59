/*
 * Click handler for the wallpaper detail screen. An action code chosen at construction decides
 * which fragment operation a tap triggers.
 */
package com.briralio.yunyubizhiapp.ui.detail;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final DetailFragment fragment;

    public DetailClickListener(DetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 shares and action 1 downloads. Every other value, including negatives, toggles
        // collect.
        switch (this.action) {
            case 0:
                // Each branch needs a non-empty imagePath. A tap before the fragment has a path
                // does nothing.
                if (this.fragment.imagePath.length() != 0) {
                    this.fragment.shareWallpaper();
                }
                return;
            case 1:
                if (this.fragment.imagePath.length() != 0) {
                    this.fragment.downloadWallpaper();
                }
                return;
            default:
                if (this.fragment.imagePath.length() != 0) {
                    this.fragment.toggleCollect();
                }
                return;
        }
    }
}
