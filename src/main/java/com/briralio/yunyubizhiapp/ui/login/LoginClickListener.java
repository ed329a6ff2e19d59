/*
 * Click handler for the login screen. It reads the phone, code, agreement and timer state from the
 * fragment's view model, validates it, and then either asks the view model to send a code or to
 * log in. Validation failures are reported by setting an error LoginEvent on the view model's
 * event instead of starting a request.
 */
package com.briralio.yunyubizhiapp.ui.login;

import android.view.View;

import o.LoginEvent;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        // Action 0 is the send-code button. Every other action value runs the login path.
        switch (this.action) {
            case 0:
                LoginViewModel viewModel = this.fragment.getViewModel();
                String phone = viewModel.phone.getValue();
                // LiveData can hold null before a first value, so a missing phone is treated as
                // empty, a missing flag as false, and a missing countdown as 0.
                if (phone == null) {
                    phone = "";
                }
                // Only the length is checked. For example, "1380013800" has 10 characters and
                // fails, while any 11-character string passes.
                if (phone.length() != 11) {
                    viewModel.event.setValue(new LoginEvent.Error("请输入正确的手机号"));
                    return;
                }
                Boolean sending = viewModel.sendingCode.getValue();
                if (sending == null) {
                    sending = Boolean.FALSE;
                }
                if (sending) {
                    return;
                }
                Integer seconds = viewModel.countdownSeconds.getValue();
                if (seconds == null) {
                    seconds = 0;
                }
                // A countdown above zero means a code was sent recently. The tap is ignored
                // silently, with no error event.
                if (seconds > 0) {
                    return;
                }
                // sendCode sets the flag before the request starts, so a second tap during the
                // request returns at the check above.
                viewModel.sendCode(phone);
                return;
            default:
                LoginViewModel loginViewModel = this.fragment.getViewModel();
                String loginPhone = loginViewModel.phone.getValue();
                if (loginPhone == null) {
                    loginPhone = "";
                }
                String code = loginViewModel.code.getValue();
                if (code == null) {
                    code = "";
                }
                // null means every check passed and the login can start
                LoginEvent.Error error = loginPhone.length() != 11 ? new LoginEvent.Error("请输入正确的手机号") : code.length() < 4 ? new LoginEvent.Error("请输入验证码") : Boolean.TRUE.equals(loginViewModel.agreementChecked.getValue()) ? null : new LoginEvent.Error("请先同意用户协议和隐私政策");
                // The checks run in order: phone length 11, then code length at least 4, then
                // agreement. An 11-digit phone with code "123" reports the code error. The
                // agreement must be exactly TRUE, so null counts as not agreed.
                if (error == null) {
                    // Loading is published before login is called, so observers see it before any
                    // result the login produces.
                    loginViewModel.event.setValue(LoginEvent.Loading.INSTANCE);
                    loginViewModel.login(loginPhone, code);
                    return;
                }
                loginViewModel.event.setValue(error);
                return;
        }
    }

    public LoginClickListener(LoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
