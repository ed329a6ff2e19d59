/*
 * Builds the plain Retrofit instance on the shared base OkHttpClient with ApiConfig.BASE_URL and
 * Gson conversion; unlike the auth variant, it adds no interceptor.
 */
package com.briralio.yunyubizhiapp.core.network

import o.ApiConfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 普通 Retrofit 初始化器
 */
object RetrofitInitializer : () -> Retrofit {
    /**
     * Each call builds a fresh Retrofit instance.
     */
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(NetworkClient.okHttpClient.value)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
