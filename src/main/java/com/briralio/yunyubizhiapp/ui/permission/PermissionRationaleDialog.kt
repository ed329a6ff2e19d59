/*
 * Shows a two-button alert that explains a permission before the system request is made. The
 * caller sets the title, the message and the confirm and cancel blocks before showing it. Confirm
 * runs the confirm block. The cancel button, a back press and an outside tap all run the cancel
 * block.
 */
package com.briralio.yunyubizhiapp.ui.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briralio.yunyubizhiapp.R

/**
 * 权限说明弹窗：确认后才发起系统权限请求，取消视为拒绝
 */
class PermissionRationaleDialog : DialogFragment() {

    /**
     * Empty title and message fall back to the storage rationale.
     */
    var title: String = ""
    var message: String = ""

    /**
     * Both blocks are optional; when one is unset, its button only closes the dialog.
     */
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    fun setOnConfirm(action: () -> Unit) {
        confirmAction = action
    }

    fun setOnCancel(action: () -> Unit) {
        cancelAction = action
    }

    /**
     * Title and message are read only when the dialog is built, so they must be set before it is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title.ifEmpty { getString(R.string.permission_rationale_storage_title) })
            .setMessage(message.ifEmpty { getString(R.string.permission_rationale_storage_message) })
            .setPositiveButton(R.string.permission_rationale_confirm) { _, _ -> confirmAction?.invoke() }
            .setNegativeButton(R.string.permission_rationale_cancel) { _, _ -> cancelAction?.invoke() }
            .create()

    // Back press or a tap outside also counts as a refusal.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }
}
