/*
 * Shows the user agreement as a dialog that cannot be cancelled. Its agree and disagree buttons
 * report through optional callbacks and then close it. The agreement and privacy links only show a
 * toast with their label.
 */
package com.briralio.yunyubizhiapp.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.DialogAgreementBinding

/**
 * 用户协议弹窗：同意或不同意后关闭，结果交给回调
 */
class AgreementDialogFragment : DialogFragment() {

    var agreeCallback: (() -> Unit)? = null
    var disagreeCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back press and outside taps are disabled, so the dialog closes only through its two
        // buttons.
        isCancelable = false
        val binding = DialogAgreementBinding.inflate(inflater, container, false)
        binding.btnAgree.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached and its host
            // is reachable.
            agreeCallback?.invoke()
            dismiss()
        }
        binding.btnDisagree.setOnClickListener {
            disagreeCallback?.invoke()
            dismiss()
        }
        binding.tvUserAgreement.setOnClickListener {
            Toast.makeText(requireContext(), R.string.user_agreement, Toast.LENGTH_SHORT).show()
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            Toast.makeText(requireContext(), R.string.privacy_policy, Toast.LENGTH_SHORT).show()
        }
        return binding.root
    }
}
