package com.briralio.yunyubizhiapp.ui.gold;

import android.view.View;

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
                goldFragment.showRecords();
                return;
            case 1:
                GoldFragment goldFragment2 = this.fragment;
                goldFragment2.performSignIn();
                return;
            case 2:
                GoldFragment goldFragment3 = this.fragment;
                goldFragment3.shareToFriends();
                return;
            default:
                GoldFragment goldFragment4 = this.fragment;
                goldFragment4.inviteFriends();
                return;
        }
    }

    public GoldClickListener(GoldFragment goldFragment, int i) {
        this.action = i;
        this.fragment = goldFragment;
    }
}
