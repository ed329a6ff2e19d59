package com.briralio.yunyubizhiapp.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository
import com.briralio.yunyubizhiapp.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import o.LoginEvent

/**
 * 登录页面 ViewModel
 * 处理手机号登录逻辑，包含倒计时、验证码发送、登录请求等
 */
class LoginViewModel : BaseViewModel() {

    private val repository = WallpaperRepository.getInstance()

    // 输入状态
    val phone = MutableLiveData("")
    val code = MutableLiveData("")

    // 加载状态
    val isLoading = MutableLiveData(false)

    // 倒计时（秒）
    private val _countdown = MutableLiveData(0)
    val countdown: LiveData<Int> = _countdown

    // 发送验证码中
    private val _sendingCode = MutableLiveData(false)
    val sendingCodeState: LiveData<Boolean> = _sendingCode

    // 登录中
    private val _loggingIn = MutableLiveData(false)
    val loggingInState: LiveData<Boolean> = _loggingIn

    // 提示信息
    private val _tip = MutableLiveData<String?>()
    val tipState: LiveData<String?> = _tip

    // 事件
    private val _event = MutableLiveData<LoginEvent>(LoginEvent.Idle)
    val eventState: LiveData<LoginEvent> = _event

    private var countdownJob: Job? = null

    /**
     * 发送登录验证码
     */
    fun sendCode(phone: String) {
        // 防重复点击
        if (_sendingCode.value == true) return
        // Set before launching, so a second tap lands on the guard above and returns.
        _sendingCode.value = true

        launch {
            // The flag is cleared before the result is handled, so it resets on success and
            // failure alike.
            repository.sendCode(phone).also { _sendingCode.value = false }.fold(
                onSuccess = {
                    // 开始 60 秒倒计时
                    startCountdown()
                    _tip.value = "验证码已发送"
                },
                onFailure = { e ->
                    _event.value = LoginEvent.Error(e.message ?: "发送失败，请重试")
                }
            )
        }
    }

    /**
     * 登录
     */
    fun login(phone: String, code: String) {
        if (_loggingIn.value == true) return
        // Guarded like sendCode, so repeated taps allow only one login request at a time.
        _loggingIn.value = true

        launch {
            repository.login(phone, code).also { _loggingIn.value = false }.fold(
                onSuccess = { user ->
                    _event.value = LoginEvent.Success(user)
                },
                onFailure = { e ->
                    _event.value = LoginEvent.Error(e.message ?: "登录失败，请重试")
                }
            )
        }
    }

    /**
     * 开始 60 秒倒计时
     */
    private fun startCountdown() {
        // Cancel any running loop first, or two loops would each decrement and halve the
        // countdown.
        countdownJob?.cancel()
        _countdown.value = 60
        countdownJob = launch {
            // Stops at zero: 60 ticks of 1000 ms take about 60 seconds.
            while ((_countdown.value ?: 0) > 0) {
                delay(1000)
                _countdown.value = (_countdown.value ?: 0) - 1
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the ticking once the ViewModel is cleared.
        countdownJob?.cancel()
    }
}
