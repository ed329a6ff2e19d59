package com.briralio.yunyubizhiapp.core.network

import okhttp3.OkHttpClient

/**
 * 认证 OkHttpClient 初始化器
 * 基于基础 OkHttpClient 构建，只添加 AuthInterceptor
 */
object AuthOkHttpClientInitializer : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        // newBuilder keeps the base client's settings and interceptors; AuthInterceptor is
        // appended after them.
        return NetworkClient.okHttpClient.value.newBuilder()
            .addInterceptor(AuthInterceptor())  // 认证拦截器
            .build()
    }
}
