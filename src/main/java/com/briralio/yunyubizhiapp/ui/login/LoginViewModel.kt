/*
 * Holds the login screen's inputs and status as LiveData and runs two requests through the shared
 * repository: sending a verification code and logging in. Each request first sets its busy flag so
 * repeated taps return early, clears that flag once the result arrives, and reports any failure
 * through event as an Error. A successful send starts a 60-second countdown job. Sending again
 * replaces that job, and clearing the ViewModel cancels it.
 */
package com.briralio.yunyubizhiapp.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briralio.yunyubizhiapp.data.repository.AuthRepository
import com.briralio.yunyubizhiapp.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import o.LoginEvent

/**
 * 登录页面 ViewModel
 * 处理手机号登录逻辑，包含倒计时、验证码发送、登录请求等
 */
class LoginViewModel : BaseViewModel() {

    private val repository = AuthRepository.getInstance()

    // 输入状态
    @JvmField val phone = MutableLiveData("")
    @JvmField val code = MutableLiveData("")

    // 协议勾选状态
    @JvmField val agreementChecked = MutableLiveData(false)

    // 倒计时（秒）
    @JvmField val countdownSeconds = MutableLiveData(0)
    /**
     * Read-only view of countdownSeconds. Both names refer to the same object, so observers of
     * either see every tick.
     */
    val countdown: LiveData<Int> = countdownSeconds

    // 发送验证码中
    @JvmField val sendingCode = MutableLiveData(false)
    val sendingCodeState: LiveData<Boolean> = sendingCode

    // 登录中
    private val _loggingIn = MutableLiveData(false)
    val loggingInState: LiveData<Boolean> = _loggingIn

    // 提示信息
    private val _tip = MutableLiveData<String?>()
    val tipState: MutableLiveData<String?> = _tip

    // 事件
    @JvmField val event = MutableLiveData<LoginEvent>(LoginEvent.Idle)
    val eventState: LiveData<LoginEvent> = event

    private var countdownJob: Job? = null

    fun onPhoneChanged(value: String) {
        phone.value = value
    }

    fun onCodeChanged(value: String) {
        code.value = value
    }

    // 协议勾选状态，登录前检查
    fun onAgreementChanged(checked: Boolean) {
        agreementChecked.value = checked
    }

    /**
     * 发送登录验证码
     */
    fun sendCode(phone: String) {
        // 防重复点击
        if (sendingCode.value == true) return
        // Set before launching, so a second tap that arrives while the request is still running is
        // stopped by the check above.
        sendingCode.value = true

        launch {
            // also clears the busy flag before fold runs, so it is reset on success and on failure
            // alike.
            repository.sendCode(phone).also { sendingCode.value = false }.fold(
                onSuccess = {
                    // 开始 60 秒倒计时
                    startCountdown()
                    _tip.value = "验证码已发送"
                },
                onFailure = { e ->
                    event.value = LoginEvent.Error(e.message ?: "发送失败，请重试")
                }
            )
        }
    }

    /**
     * 登录
     */
    fun login(phone: String, code: String) {
        // Same guard as sendCode: a login call made while one is in flight is ignored.
        if (_loggingIn.value == true) return
        _loggingIn.value = true

        launch {
            repository.login(phone, code).also { _loggingIn.value = false }.fold(
                onSuccess = { user ->
                    event.value = LoginEvent.Success(user)
                },
                onFailure = { e ->
                    event.value = LoginEvent.Error(e.message ?: "登录失败，请重试")
                }
            )
        }
    }

    /**
     * 开始 60 秒倒计时
     */
    private fun startCountdown() {
        // Cancelling the old job first means a resend never leaves two loops that each subtract
        // one per second.
        countdownJob?.cancel()
        countdownSeconds.value = 60
        countdownJob = launch {
            // The value goes 60, 59, … 0 with one-second delays, and the loop exits once it
            // reaches 0.
            while ((countdownSeconds.value ?: 0) > 0) {
                delay(1000)
                countdownSeconds.value = (countdownSeconds.value ?: 0) - 1
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown loop so it does not keep ticking after the ViewModel is cleared.
        countdownJob?.cancel()
    }
}
