package com.briralio.yunyubizhiapp.ui.history;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        HistoryFragment historyFragment = this.fragment;
        kotlinx.coroutines.a.b(lifecycleScope, null, new HistoryFragment$showClearConfirm$1$1(historyFragment, null), 3);
    }
}
