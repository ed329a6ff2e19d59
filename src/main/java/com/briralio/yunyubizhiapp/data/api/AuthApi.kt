/*
 * Declares the Retrofit calls for phone login: request a verification code, log in with it, and
 * fetch the current user. Each is a suspend call returning the raw Response, so callers must check
 * the HTTP status and the body themselves.
 */
package com.briralio.yunyubizhiapp.data.api

import com.briralio.yunyubizhiapp.data.model.LoginRequest
import com.briralio.yunyubizhiapp.data.model.LoginResponse
import com.briralio.yunyubizhiapp.data.model.SendCodeRequest
import com.briralio.yunyubizhiapp.data.model.SendCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("/api/auth/send_code")
    suspend fun sendCode(@Body request: SendCodeRequest): Response<SendCodeResponse>

    @POST("/api/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * Unlike the other two calls, the current-user body has no typed model and is declared as Any.
     */
    @GET("/api/auth/me")
    suspend fun getMe(): Response<Any>
}
