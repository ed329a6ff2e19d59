package com.briralio.yunyubizhiapp.ui.gold;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Action 0 shows records, 1 signs in, 2 shares, and any other value invites friends.
 */
public final class GoldClickListener implements View.OnClickListener {
    public final int action;
    public final GoldFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GoldFragment goldFragment = this.fragment;
                // Every action runs in the fragment's lifecycle scope, so its work is tied to the
                // fragment rather than to the clicked view.
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(goldFragment), null, new GoldFragment$showRecords$1(goldFragment, null), 3);
                return;
            case 1:
                GoldFragment goldFragment2 = this.fragment;
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(goldFragment2), null, new GoldFragment$performSignIn$1(goldFragment2, null), 3);
                return;
            case 2:
                GoldFragment goldFragment3 = this.fragment;
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(goldFragment3), null, new GoldFragment$shareToFriends$1(goldFragment3, null), 3);
                return;
            default:
                GoldFragment goldFragment4 = this.fragment;
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(goldFragment4), null, new GoldFragment$inviteFriends$1(goldFragment4, null), 3);
                return;
        }
    }

    public GoldClickListener(GoldFragment goldFragment, int i) {
        this.action = i;
        this.fragment = goldFragment;
    }
}
