package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 认证用户信息
 */
data class AuthUserInfo(
    @SerializedName("id")
    val id: Int,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("is_active")
    val isActive: Boolean?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("last_login_at")
    val lastLoginAt: String?
)
