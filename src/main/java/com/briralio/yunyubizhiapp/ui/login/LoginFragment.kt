/*
 * Runs a phone-number and verification-code login screen. initViews binds the layout, sends every
 * phone, code and agreement change to LoginViewModel, and wires the buttons. initObserver then
 * redraws the send-code and login buttons from the view model's LiveData, shows toasts, and
 * navigates up after a successful login. The observers read binding, so they need initViews to
 * have run first.
 */
package com.briralio.yunyubizhiapp.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.FragmentLoginBinding
import com.briralio.yunyubizhiapp.ui.base.BaseFragment
import o.LoginEvent

class LoginFragment : BaseFragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws a NullPointerException if read before initViews or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    val viewModel: LoginViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun initViews(view: View) {
        _binding = FragmentLoginBinding.bind(view)

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }

        binding.etPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke reaches the view model; a null sequence is sent as an empty
                // string, never as null.
                viewModel.onPhoneChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onCodeChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAgreementChanged(isChecked)
        }

        // Both buttons share one listener class; the fragment and a distinct number are its only
        // inputs.
        binding.btnSendCode.setOnClickListener(LoginClickListener(this, 0))
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 1))

        binding.tvAgreement.setOnClickListener {
            Toast.makeText(requireContext(), R.string.user_agreement, Toast.LENGTH_SHORT).show()
        }

        binding.tvPrivacy.setOnClickListener {
            Toast.makeText(requireContext(), R.string.privacy_policy, Toast.LENGTH_SHORT).show()
        }
    }

    override fun initObserver() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, which
        // matches the lifetime of binding.
        viewModel.countdown.observe(viewLifecycleOwner) { seconds ->
            updateSendCodeButton(seconds ?: 0)
        }

        viewModel.sendingCodeState.observe(viewLifecycleOwner) {
            // The emitted value is ignored; the button is redrawn from the current countdown, with
            // null read as 0, so both sources produce the same label and enabled state.
            updateSendCodeButton(viewModel.countdown.value ?: 0)
        }

        viewModel.loggingInState.observe(viewLifecycleOwner) {
            updateLoginButton()
        }

        viewModel.tipState.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // Clear the tip so it is shown only once
                viewModel.tipState.value = null
            }
        }

        viewModel.eventState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoginEvent.Loading -> {
                    // Loading sets the button directly instead of reading loggingInState.
                    binding.btnLogin.isEnabled = false
                    binding.btnLogin.text = getString(R.string.logging_in)
                }

                is LoginEvent.Success -> {
                    Toast.makeText(requireContext(), R.string.login_success, Toast.LENGTH_SHORT)
                        .show()
                    findNavController().navigateUp()
                }

                is LoginEvent.Error -> {
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    // The button is restored from loggingInState rather than simply re-enabled.
                    updateLoginButton()
                }

                is LoginEvent.Idle -> {
                    updateLoginButton()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Sending-code state takes priority over the countdown. For example, sending=false with
     * countdown 42 gives "42s" and a disabled button; countdown 0 gives the get-code label and an
     * enabled button; sending=true disables the button whatever the countdown is.
     */
    private fun updateSendCodeButton(countdown: Int) {
        val isSendingCode = viewModel.sendingCodeState.value ?: false
        binding.btnSendCode.text = when {
            isSendingCode -> getString(R.string.sending_code)
            countdown > 0 -> "${countdown}s"
            else -> getString(R.string.get_verification_code)
        }
        binding.btnSendCode.isEnabled = countdown == 0 && !isSendingCode
    }

    private fun updateLoginButton() {
        // A null state counts as not logging in, so the button stays enabled with the login label.
        val loggingIn = viewModel.loggingInState.value ?: false
        binding.btnLogin.isEnabled = !loggingIn
        binding.btnLogin.text = getString(if (loggingIn) R.string.logging_in else R.string.login)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy while it
        // lives on.
        _binding = null
    }
}
