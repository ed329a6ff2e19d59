/*
 * Gson-parsed login result pairing an AuthUserInfo user with an access token and its token type;
 * each may be null.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class LoginDataWrapper(
    @SerializedName("user") val user: AuthUserInfo?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?
)
