package com.briralio.yunyubizhiapp.ui.main.tab;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MineFragment fragment;

    public LogoutDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        MineFragment mineFragment = this.fragment;
        // Logout runs in the fragment's lifecycle scope and is tied to the fragment.
        kotlinx.coroutines.a.b(lifecycleScope, null, new MineFragment$performLogout$1(mineFragment, null), 3);
    }
}
