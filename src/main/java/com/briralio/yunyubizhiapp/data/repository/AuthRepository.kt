/*
 * Wraps the auth API calls on the IO dispatcher and turns each safeApiCall outcome into a Kotlin
 * Result. A successful login saves the token, the Gson-serialized user and the logged-in flag
 * through StorageManager. getUserInfo reads that user JSON back, and logout clears it, so stored
 * user data exists only after a successful login.
 */
package com.briralio.yunyubizhiapp.data.repository

import com.briralio.yunyubizhiapp.core.network.NetworkClient
import com.briralio.yunyubizhiapp.core.network.safeApiCall
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.data.api.AuthApi
import com.briralio.yunyubizhiapp.data.model.AuthUserInfo
import com.briralio.yunyubizhiapp.data.model.LoginRequest
import com.briralio.yunyubizhiapp.data.model.SendCodeRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.briralio.yunyubizhiapp.core.network.ApiError
import com.briralio.yunyubizhiapp.core.network.ApiException
import com.briralio.yunyubizhiapp.core.network.ApiSuccess

/**
 * 认证仓库：负责登录/验证码发送/登出，token 和用户信息存储
 */
class AuthRepository(private val api: AuthApi) {

    suspend fun login(account: String, password: String): Result<AuthUserInfo> = withContext(Dispatchers.IO) {
        // The password argument is sent as the code field, so login here pairs a phone number with
        // a verification code.
        when (val result = safeApiCall { api.login(LoginRequest(phone = account, code = password)) }) {
            is ApiSuccess -> {
                val user = result.data.resolveUser()
                val token = result.data.resolveToken()
                // A user and a non-empty token are both required; if either is missing, nothing is
                // stored and the reply is treated as malformed.
                if (user != null && !token.isNullOrEmpty()) {
                    StorageManager.setAuthToken(token)
                    StorageManager.setAuthUser(Gson().toJson(user))
                    StorageManager.setLoggedIn()
                    Result.success(user)
                } else {
                    Result.failure(Exception("登录响应格式异常"))
                }
            }
            is ApiError -> {
                // 400 按验证码错误或已过期处理
                val msg = when (result.code) {
                    400 -> "验证码错误或已过期"
                    else -> result.message
                }
                Result.failure(Exception(msg))
            }
            is ApiException -> Result.failure(result.exception)
        }
    }

    suspend fun sendCode(phone: String): Result<Boolean> = withContext(Dispatchers.IO) {
        // The result is true when either the success flag is true or code equals 1; a null flag
        // with any other code gives success(false), not a failure.
        when (val result = safeApiCall { api.sendCode(SendCodeRequest(phone = phone)) }) {
            is ApiSuccess -> Result.success(result.data.success == true || result.data.code == 1)
            is ApiError -> Result.failure(Exception("发送失败: ${result.message}"))
            is ApiException -> Result.failure(result.exception)
        }
    }

    suspend fun logout() {
        withContext(Dispatchers.IO) {
            // Only local auth data is cleared; no server call is made.
            StorageManager.clearAuthData()
        }
    }

    /**
     * The stored user JSON, or null when nobody is logged in.
     */
    suspend fun getUserInfo(): AuthUserInfo? = Gson().fromJson(StorageManager.getAuthUser(), AuthUserInfo::class.java)

    companion object {
        // Builds a new repository and API service on every call rather than reusing one instance.
        fun getInstance(): AuthRepository =
            AuthRepository(NetworkClient.createService(AuthApi::class.java, true) as AuthApi)
    }
}
