package com.briralio.yunyubizhiapp.core.network

import o.ApiConfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 认证 Retrofit 初始化器
 * 与基础 Retrofit 相同的 baseUrl、converter，只替换 OkHttpClient
 */
object AuthRetrofitInitializer : () -> Retrofit {
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)  // 复用基础 baseUrl
            .client(NetworkClient.authOkHttpClient.value)   // 使用认证 OkHttpClient
            .addConverterFactory(GsonConverterFactory.create())  // 复用基础 JSON 转换
            .build()
    }
}
