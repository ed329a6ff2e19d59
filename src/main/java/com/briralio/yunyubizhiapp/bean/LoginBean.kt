/*
 * Login result carrying an access token and its expires_in value.
 */
package com.briralio.yunyubizhiapp.bean

data class LoginBean(
    val access_token: String,
    val expires_in: Int
)
