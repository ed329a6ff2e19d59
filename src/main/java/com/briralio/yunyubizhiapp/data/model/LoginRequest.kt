/*
 * Login body serialized by Gson from a phone and a code; app name and package name default to
 * constants, so callers normally pass only the first two.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("app_name") val appName: String = "云屿壁纸屋",
    @SerializedName("package_name") val packageName: String = "com.briralio.yunyubizhiapp"
)
