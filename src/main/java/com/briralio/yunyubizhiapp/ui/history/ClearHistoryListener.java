/*
 * Dialog button handler that clears the history fragment's history.
 */
package com.briralio.yunyubizhiapp.ui.history;

import android.content.DialogInterface;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this listener is attached to clears the
        // history.
        this.fragment.clearHistory();
    }
}
