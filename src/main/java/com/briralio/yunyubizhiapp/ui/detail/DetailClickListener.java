package com.briralio.yunyubizhiapp.ui.detail;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.briralio.yunyubizhiapp.core.utils.PermissionRequester;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final DetailFragment fragment;

    /**
     * Action 0 shares, 1 downloads, and any other value toggles collect.
     */
    public DetailClickListener(DetailFragment detailFragment, int i) {
        this.action = i;
        this.fragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Each action does nothing while imagePath is empty. There is no message, so a tap
                // before the image path is known is silently dropped.
                if (this.fragment.imagePath.length() != 0) {
                    DetailFragment detailFragment = this.fragment;
                    // Share and download first go through the storage permission request. Collect
                    // below does not, because it writes no file.
                    PermissionRequester.requestStorageIfNeeded(detailFragment, new DetailFragment$shareWallpaper$1(detailFragment), DetailFragment$shareWallpaper$2.INSTANCE);
                }
                return;
            case 1:
                if (this.fragment.imagePath.length() != 0) {
                    DetailFragment detailFragment2 = this.fragment;
                    PermissionRequester.requestStorageIfNeeded(detailFragment2, new DetailFragment$downloadWallpaper$1(detailFragment2), DetailFragment$downloadWallpaper$2.INSTANCE);
                }
                return;
            default:
                if (this.fragment.imagePath.length() != 0) {
                    DetailFragment detailFragment3 = this.fragment;
                    kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(detailFragment3), null, new DetailFragment$toggleCollect$1(detailFragment3, null), 3);
                }
                return;
        }
    }
}
