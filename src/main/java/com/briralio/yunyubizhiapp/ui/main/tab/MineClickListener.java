package com.briralio.yunyubizhiapp.ui.main.tab;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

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
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(mineFragment), null, new MineFragment$setupClickListeners$1$1(mineFragment, null), 3);
                return;
            case 1:
                MineFragment mineFragment2 = this.fragment;
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(mineFragment2), null, new MineFragment$navigateToCollect$1(mineFragment2, null), 3);
                return;
            default:
                MineFragment mineFragment3 = this.fragment;
                kotlinx.coroutines.a.b(LifecycleOwnerKt.getLifecycleScope(mineFragment3), null, new MineFragment$navigateToCollect$1(mineFragment3, null), 3);
                return;
        }
    }
}
