/*
 * Click handler for the gold screen. It maps a constructor-supplied action code to one of four
 * fragment operations.
 */
package com.briralio.yunyubizhiapp.ui.gold;

import android.view.View;

public final class GoldClickListener implements View.OnClickListener {
    public final int action;
    public final GoldFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 open records, sign in and share to friends. Any other value falls to
        // the default and invites friends.
        switch (this.action) {
            case 0:
                this.fragment.showRecords();
                return;
            case 1:
                this.fragment.performSignIn();
                return;
            case 2:
                this.fragment.shareToFriends();
                return;
            default:
                this.fragment.inviteFriends();
                return;
        }
    }

    public GoldClickListener(GoldFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
