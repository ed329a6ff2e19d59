package com.briralio.yunyubizhiapp.ui.main.tab;

import android.view.View;

public final class MineClickListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    /**
     * Action 0 runs the first setup action. Every other value navigates to collect.
     */
    public MineClickListener(MineFragment mineFragment, int i) {
        this.action = i;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MineFragment mineFragment = this.fragment;
                // Each job runs in the fragment's lifecycle scope, not the view's.
                mineFragment.navigateToLoginIfLoggedOut();
                return;
            case 1:
                MineFragment mineFragment2 = this.fragment;
                mineFragment2.navigateToCollect();
                return;
            default:
                MineFragment mineFragment3 = this.fragment;
                mineFragment3.navigateToCollect();
                return;
        }
    }
}
