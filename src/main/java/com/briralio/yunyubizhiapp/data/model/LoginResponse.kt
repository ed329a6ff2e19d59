/*
 * Gson login reply model; token and user may arrive top-level or nested under data.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("user") val user: AuthUserInfo?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: LoginDataWrapper?
) {
    /**
     * Top-level value wins; null when both absent.
     */
    fun resolveToken(): String? = accessToken ?: data?.accessToken
    /**
     * Same precedence as resolveToken.
     */
    fun resolveUser(): AuthUserInfo? = user ?: data?.user
}
