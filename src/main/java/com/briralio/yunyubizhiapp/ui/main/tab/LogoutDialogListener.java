package com.briralio.yunyubizhiapp.ui.main.tab;

import android.content.DialogInterface;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MineFragment fragment;

    public LogoutDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MineFragment mineFragment = this.fragment;
        // Logout runs in the fragment's lifecycle scope and is tied to the fragment.
        mineFragment.performLogout();
    }
}
