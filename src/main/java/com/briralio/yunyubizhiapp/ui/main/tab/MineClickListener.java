/*
 * Click handler for the mine screen. It maps a constructor-supplied action code to a fragment
 * navigation call.
 */
package com.briralio.yunyubizhiapp.ui.main.tab;

import android.view.View;

public final class MineClickListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the login check. Action 1 and every other value navigate to the collect
        // screen.
        switch (this.action) {
            case 0:
                this.fragment.navigateToLoginIfLoggedOut();
                return;
            case 1:
                this.fragment.navigateToCollect();
                return;
            default:
                this.fragment.navigateToCollect();
                return;
        }
    }
}
