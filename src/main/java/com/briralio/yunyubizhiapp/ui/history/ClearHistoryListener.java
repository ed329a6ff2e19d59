package com.briralio.yunyubizhiapp.ui.history;

import android.content.DialogInterface;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.clearHistory();
    }
}
