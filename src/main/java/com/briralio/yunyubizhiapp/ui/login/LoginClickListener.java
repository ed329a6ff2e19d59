package com.briralio.yunyubizhiapp.ui.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import o.LoginEvent;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Sending a code requires an 11-character phone, no send in flight, and no running
            // countdown.
            case 0:
                LoginFragment loginFragment = this.fragment;
                LoginViewModel viewModel = loginFragment.getViewModel();
                String str = (String) viewModel.phone.getValue();
                // A phone never entered is treated as empty, so it fails the length check instead
                // of throwing.
                if (str == null) {
                    str = "";
                }
                // Only the length is checked. Any 11 characters pass.
                if (str.length() != 11) {
                    viewModel.event.setValue(new LoginEvent.Error("请输入正确的手机号"));
                    return;
                }
                Boolean bool = (Boolean) viewModel.sendingCode.getValue();
                if (bool == null) {
                    bool = Boolean.FALSE;
                }
                if (bool.booleanValue()) {
                    return;
                }
                // While the countdown is above zero, taps are ignored without a message.
                Integer num = (Integer) viewModel.countdownSeconds.getValue();
                if (num == null) {
                    num = 0;
                }
                if (num.intValue() > 0) {
                    return;
                }
                // sendCode sets the flag before the request starts, so a second tap during the
                // request returns at the check above.
                viewModel.sendCode(str);
                return;
            default:
                LoginFragment loginFragment2 = this.fragment;
                LoginViewModel viewModel2 = loginFragment2.getViewModel();
                String str2 = (String) viewModel2.phone.getValue();
                if (str2 == null) {
                    str2 = "";
                }
                // The code needs at least 4 characters and has no upper limit here.
                String str3 = (String) viewModel2.code.getValue();
                if (str3 == null) {
                    str3 = "";
                }
                // null means every check passed and the login can start
                LoginEvent.Error messageEvent = str2.length() != 11 ? new LoginEvent.Error("请输入正确的手机号") : str3.length() < 4 ? new LoginEvent.Error("请输入验证码") : Intrinsics.areEqual(viewModel2.isLoading.getValue(), Boolean.TRUE) ? null : new LoginEvent.Error("请先同意用户协议和隐私政策");
                if (messageEvent == null) {
                    // loggingIn is set and the loading event posted before the job starts, so the
                    // UI reacts before any network result.
                    viewModel2.event.setValue(LoginEvent.Loading.INSTANCE);
                    viewModel2.login(str2, str3);
                    return;
                }
                viewModel2.event.setValue(messageEvent);
                return;
        }
    }

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.action = i;
        this.fragment = loginFragment;
    }
}
