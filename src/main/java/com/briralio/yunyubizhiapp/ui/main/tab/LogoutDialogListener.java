/*
 * Dialog button handler that logs the user out through the mine fragment.
 */
package com.briralio.yunyubizhiapp.ui.main.tab;

import android.content.DialogInterface;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MineFragment fragment;

    public LogoutDialogListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button wired to this listener logs out, because which is not inspected.
        this.fragment.performLogout();
    }
}
