/*
 * States of the login screen: idle, loading, then success with the user or an error message.
 */
package o

import com.briralio.yunyubizhiapp.data.model.AuthUserInfo

/**
 * 登录页面事件
 */
sealed class LoginEvent {
    object Idle : LoginEvent()
    object Loading : LoginEvent()
    data class Success(val user: AuthUserInfo) : LoginEvent()
    data class Error(val message: String) : LoginEvent()
}
